// Stand-in for ZEGO Express (im.zego.zegoexpress) entity.ZegoCanvas: where a stream's video is shown (the project only passes it through).
package im.zego.zegoexpress.entity;

public class ZegoCanvas {
    /** The view (TextureView/SurfaceView) the stream is drawn into. */
    public Object view;

    public ZegoCanvas() {
    }

    public ZegoCanvas(Object view) {
        this.view = view;
    }
}
