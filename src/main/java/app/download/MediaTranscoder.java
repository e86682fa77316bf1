/*
 * Exports one input URI to a file at outputPath with Media3 Transformer, optionally clipped,
 * resized to a set height and passed through an identity matrix effect. TranscoderBuilder collects
 * the settings, and build() copies them into a MediaTranscoder. start() builds the clipped
 * MediaItem and wraps it with the effects in a one-item Composition. It then recreates the output
 * file and creates a Transformer whose listener reports completion or failure to the
 * TranscodeCallback, and the export starts asynchronously. cancel() and release() stop an export
 * that has been started; before start() there is no transformer for them to stop.
 */
package app.download;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.C;
import androidx.media3.common.Effect;
import androidx.media3.common.MediaItem;
import androidx.media3.effect.Presentation;
import androidx.media3.transformer.Composition;
import androidx.media3.transformer.EditedMediaItem;
import androidx.media3.transformer.EditedMediaItemSequence;
import androidx.media3.transformer.Effects;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.Transformer;
import androidx.media3.transformer.DefaultEncoderFactory;

import com.google.common.collect.ImmutableList;

import java.io.File;
import java.io.IOException;

/**
 * 非同步的轉檔器
 *
 */
public class MediaTranscoder {

	private final Context context;
	private final int outputHeight;
	private final long clippingStartMs;
	private final long clippingEndMs;
	private final Uri inputUri;
	private final String outputPath;
	private TranscodeCallback listener;
	private final boolean applyMatrix;
	private final boolean preferSoftwareDecoder;
	private final Handler mainHandler;
	private Runnable pendingRunnable;
	/**
	 * onSuccess receives the original input URI and the output path; onError receives the
	 * ExportException error code and a message of the form [code name]message.
	 */
	public interface TranscodeCallback {
		/**
		 * 轉檔結束時被呼叫
		 */
		void onSuccess(final Uri inputUri, final String outputFilePath);

		/**
		 * 轉檔失敗時被呼叫
		 */
		void onError(int errorCode, String errorMessage);
	}

	public static class TranscoderBuilder {
		private final Context context;
		private int outputHeight;
		/**
		 * Clipping is applied only when both start and end are set; leaving either at C.TIME_UNSET
		 * exports the whole input.
		 */
		private long clippingStartMs = C.TIME_UNSET;
		private long clippingEndMs = C.TIME_UNSET;
		private Uri inputUri;
		/**
		 * Both flags default to true, so without their setters the identity matrix effect is added
		 * and encoder fallback is enabled.
		 */
		private boolean applyMatrix = true;
		private boolean preferSoftwareDecoder = true;
		private String outputPath;
		private TranscodeCallback listener;

		public TranscoderBuilder(Context context) {
			this.context = context;
		}
		public MediaTranscoder build(){
			return new MediaTranscoder(context, outputHeight, clippingStartMs, clippingEndMs,
							inputUri, outputPath, listener, applyMatrix, preferSoftwareDecoder);
		}
		public TranscoderBuilder setClippingEndMs(long clippingEndMs) {
			this.clippingEndMs = clippingEndMs;
			return this;
		}
		public TranscoderBuilder setApplyMatrix(boolean applyMatrix) {
			this.applyMatrix = applyMatrix;
			return this;
		}
		public TranscoderBuilder setInputUri(Uri inputUri) {
			this.inputUri = inputUri;
			return this;
		}
		public TranscoderBuilder setListener(TranscodeCallback transcoderListener) {
			this.listener = transcoderListener;
			return this;
		}
		public TranscoderBuilder setOutputHeight(int outputHeight){
			this.outputHeight = outputHeight;
			return this;
		}
		public TranscoderBuilder setOutputPath(String outputPath) {
			this.outputPath = outputPath;
			return this;
		}
		public TranscoderBuilder setClippingStartMs(long clippingStartMs) {
			this.clippingStartMs = clippingStartMs;
			return this;
		}
	}

	private final EditedMediaItemSequence.Builder sequenceBuilder;
	private Transformer transformer;

	private MediaTranscoder(Context context, int outputHeight, long clippingStartMs, long clippingEndMs,
													Uri inputUri, String outputPath, TranscodeCallback transcoderListener,
													boolean applyMatrix, boolean preferSoftwareDecoder){
		this.context = context;
		this.outputHeight = outputHeight;
		this.clippingStartMs = clippingStartMs;
		this.clippingEndMs = clippingEndMs;
		this.inputUri = inputUri;
		this.outputPath = outputPath;
		this.listener = transcoderListener;
		this.applyMatrix = applyMatrix;
		this.preferSoftwareDecoder = preferSoftwareDecoder;
		mainHandler = new Handler(Looper.getMainLooper());
		sequenceBuilder = new EditedMediaItemSequence.Builder();
	}

	private Composition buildComposition(MediaItem mediaItem) {
		EditedMediaItem.Builder editedMediaItemBuilder = new EditedMediaItem.Builder(mediaItem);
		// Sets a constant duration of 5,000,000 µs (5 s) and a frame rate of 30 on the edited
		// item.
		editedMediaItemBuilder
						.setDurationUs(5_000_000L).setFrameRate(30);
		ImmutableList<Effect> effects = buildEffects();
		// The first Effects list holds audio processors and is empty, so only the video effects
		// are added and no audio processing is set up.
		editedMediaItemBuilder.setEffects(new Effects(ImmutableList.of(), effects));
		return new Composition.Builder(new EditedMediaItemSequence.Builder(editedMediaItemBuilder.build()).build()).build();
	}

	private MediaItem buildMediaItem(Uri uri) {
		MediaItem.Builder cliBuilder = new MediaItem.Builder().setUri(uri);
		long startMs = clippingStartMs;
		long endMs   = clippingEndMs;
		// Example: start 1000 and end 4000 clip to the 1 s to 4 s range; start 1000 with end unset
		// applies no clipping at all.
		if (startMs != C.TIME_UNSET && endMs != C.TIME_UNSET) {
			cliBuilder.setClippingConfiguration(new MediaItem.ClippingConfiguration.Builder().setStartPositionMs(startMs).setEndPositionMs(endMs).build());
		}
		return cliBuilder.build();
	}

	private Transformer createTransformer(Uri uri, String outputPath) {
		Transformer.Builder transHandler = new Transformer.Builder(context);
		transHandler.setEncoderFactory(
						new DefaultEncoderFactory.Builder(context.getApplicationContext())
										.setEnableFallback(preferSoftwareDecoder).build());
		transHandler.addListener(
						new Transformer.Listener() {
							@Override
							public void onCompleted(Composition composition, ExportResult exportResult) {
								// Reports the URI and path this transformer was created with; a
								// null callback makes completion silent.
								if (listener!=null) listener.onSuccess(uri, outputPath);
							}

							@Override
							public void onError(
											Composition composition,
											ExportResult exportResult,
											ExportException exportException) {
								// A failure is forwarded only when both the callback and the
								// exception are non-null.
								if (listener!=null && exportException!=null)
									listener.onError(
													exportException.errorCode,
													"["+exportException.getErrorCodeName()+"]"+exportException.getMessage());
							}
						});
		return transHandler.build();
  }

	/**
	 * 宣告視訊特效
	 *   設定輸出高度
	 * @return com.google.common.collect.ImmutableList<androidx.media3.common.Effect>
	 */
	private ImmutableList<Effect> buildEffects() {
		// 宣告視頻特效的管理器
		ImmutableList.Builder<Effect> builder = new ImmutableList.Builder<>();
		// 設置輸出影片為 最佳化-大小-設定的大小, h 以 outputHeight 為準, w 則是根據比例換算
		if (outputHeight > 0) {
			// Only a set height adds this effect; -1 and the builder default of 0 keep the input height.
			builder.add(Presentation.createForHeight(outputHeight));
		}
		// 加入單位矩陣轉換
		if (applyMatrix)
			builder.add(new IdentityMatrixProvider());
		// Order follows the adds: resizing to outputHeight comes before the identity matrix when
		// both are present.
		return builder.build();
  }

	/**
	 * 确认输出路径存在
	 * @param filePath 检查路径是否文件已经存在, 且删除已经存在的文件.
	 * @throws IOException 无法建立文件时
	 */
	private void prepareOutputFile(String filePath) throws IOException {
		File outputFile = new File(filePath);
		// Any existing file is deleted and an empty one is created. createNewFile throws
		// IOException if the parent directory is missing, which aborts start before a transformer
		// is made.
		if (outputFile.exists()) outputFile.delete();
		outputFile.createNewFile();
    }

	/**
	 * 轉碼开始之后呼叫
	 */
	private void onStart() {
	}

	public void cancel() {
		if (transformer != null) {
			// Clearing the field after cancelling makes a second cancel call a no-op for the
			// transformer.
			transformer.cancel();
			transformer = null;
		}
		if (mainHandler != null && pendingRunnable!=null) {
			mainHandler.removeCallbacks(pendingRunnable);
		}
	}

	public void release() {
		cancel();
	}

    public void start() throws IOException {
	Composition composition = buildComposition(buildMediaItem(inputUri));
	// The output file is prepared before the transformer is created, so an IOException here leaves
	// transformer null and nothing running.
	prepareOutputFile(outputPath);
	transformer = createTransformer(inputUri, outputPath);
	// Returns without waiting; the result arrives later through the listener set up in
	// createTransformer.
	transformer.start(composition, outputPath);
	onStart();
	}

}
