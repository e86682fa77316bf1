/*
 * A per-frame video effect that returns one shared identity Matrix for every timestamp; because
 * isNoOp returns false, the effect pipeline still applies it.
 */
package app.download;

import android.graphics.Matrix;

import androidx.annotation.NonNull;

import androidx.media3.effect.MatrixTransformation;

public class IdentityMatrixProvider implements MatrixTransformation {
	@NonNull
	private final Matrix identityMatrix;

	/**
	 * Creates a new IdentityMatrixProvider.
	 */
	public IdentityMatrixProvider() {

		identityMatrix = new Matrix();
	}

	@Override
	public boolean isNoOp(int inputWidth, int inputHeight) {
		return false;
	}

	@Override
	public Matrix getMatrix(long presentationTimeUs) {
		return identityMatrix;
	}
}
