/*
 * Turns a series of bitmaps into an H.264 MPEG-4 file. startEncoding configures the encoder and
 * muxer and starts a private handler thread, and asyncEncodeBitmap, stopEncoding and abortEncoding
 * only post work to that thread, so codec and muxer calls from these methods run there in posting
 * order. Each frame is converted from ARGB into the codec's YUV input buffer, then drain moves
 * whatever encoded output is ready into the muxer. release tears down the codec, the muxer and the
 * thread, and is reached from stop or abort.
 */
package app.export;

import android.graphics.Bitmap;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Encodes bitmaps, one frame each at 24 fps, into an H.264 mp4 file. Frames are encoded in order on
 * the encoder's own thread, and the callbacks run there.
 */
public class VideoEncoder {

    public interface EncodingCompleteCallback {
        void onEncodingComplete(File file);
    }

    /**
     * Gets null when the frame was queued and drained, or the exception that stopped it; runs on
     * the encoder thread.
     */
    public interface FrameEncodeCallback {
        void onComplete(Exception e);
    }

    private static final int FRAME_RATE = 24;
    private static final long TIMEOUT_US = 10000;

    private final EncodingCompleteCallback completeCallback;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    private HandlerThread thread;
    private Handler handler;
    private MediaCodec codec;
    private MediaMuxer muxer;
    /**
     * Muxer track, -1 until drain sees the output format; the muxer is started only then, so
     * writing samples and stopping the muxer both check it.
     */
    private int track = -1;
    private File output;
    private int width;
    private int height;
    private long frameIndex;

    public VideoEncoder(EncodingCompleteCallback callback) {
        this.completeCallback = callback;
    }

    /**
     * Must run first, since it creates the handler the other methods post to. The bit rate is four
     * bits per pixel per second: 1280×720 gives 3,686,400 bit/s. A key frame comes each second.
     */
    public void startEncoding(int width, int height, File output) throws IOException {
        this.width = width;
        this.height = height;
        this.output = output;
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 4 * width * height);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        muxer = new MediaMuxer(output.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        thread = new HandlerThread("VideoEncoder");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void asyncEncodeBitmap(final Bitmap bitmap, final FrameEncodeCallback callback) {
        handler.post(() -> {
            try {
                queueFrame(bitmap);
                drain(false);
            } catch (Exception e) {
                callback.onComplete(e);
                return;
            }
            callback.onComplete(null);
        });
    }

    /** Ends the stream, closes the file and hands it to the completion callback; on failure deletes it and hands null. */
    public void stopEncoding() {
        // The end-of-stream buffer and a full drain put every frame in the file before release
        // stops the muxer; on failure the partial file is deleted and null is reported.
        handler.post(() -> {
            try {
                queueFrame(null);
                drain(true);
                release();
                completeCallback.onEncodingComplete(output);
            } catch (Exception e) {
                Log.e("VideoEncoder", "stop encoding error! " + e);
                release();
                output.delete();
                completeCallback.onEncodingComplete(null);
            }
        });
    }

    /** Drops the stream and its file. */
    public void abortEncoding() {
        // Posted like the rest, so it runs after any frames already queued.
        handler.post(() -> {
            release();
            output.delete();
        });
    }

    /** A null bitmap queues the end of the stream. */
    private void queueFrame(Bitmap bitmap) {
        int index;
        // While no input buffer is free, draining output lets the codec make room.
        while ((index = codec.dequeueInputBuffer(TIMEOUT_US)) < 0) {
            drain(false);
        }
        // Each buffer comes 1,000,000/24 µs after the last, rounded down: frame 1 at 41,666 µs,
        // frame 3 at 125,000 µs.
        long presentationTimeUs = frameIndex++ * 1000000L / FRAME_RATE;
        if (bitmap == null) {
            codec.queueInputBuffer(index, 0, 0, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return;
        }
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        // Y, U and V planes: the codec's image of the buffer where it gives one, else planar YUV 4:2:0 in the buffer.
        Image image = codec.getInputImage(index);
        ByteBuffer[] planes = new ByteBuffer[3];
        int[] start = new int[3], rowStride = new int[3], pixelStride = new int[3];
        for (int i = 0; i < 3; i++) {
            if (image != null) {
                planes[i] = image.getPlanes()[i].getBuffer();
                rowStride[i] = image.getPlanes()[i].getRowStride();
                pixelStride[i] = image.getPlanes()[i].getPixelStride();
            } else {
                planes[i] = codec.getInputBuffer(index);
                // Planar fallback: for a 4×2 frame, Y is bytes 0–7, U starts at width*height (8)
                // and V at width*height*5/4 (10), and chroma rows are half as wide.
                start[i] = i == 0 ? 0 : width * height * (i + 3) / 4;
                rowStride[i] = i == 0 ? width : width / 2;
                pixelStride[i] = 1;
            }
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                // Fixed-point RGB to YUV: white gives Y = ((220*255+128)>>8)+16 = 235 and U = V =
                // 128, and black gives Y = 16. Chroma comes from the top-left pixel of each 2×2
                // block.
                planes[0].put(start[0] + y * rowStride[0] + x * pixelStride[0], (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
                if ((x & 1) == 0 && (y & 1) == 0) {
                    planes[1].put(start[1] + y / 2 * rowStride[1] + x / 2 * pixelStride[1], (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128));
                    planes[2].put(start[2] + y / 2 * rowStride[2] + x / 2 * pixelStride[2], (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128));
                }
            }
        }
        codec.queueInputBuffer(index, 0, width * height * 3 / 2, presentationTimeUs, 0);
    }

    /** Moves encoded samples into the file; at the end of the stream, until the last one. */
    private void drain(boolean endOfStream) {
        while (true) {
            // A mid-stream drain returns once nothing is ready; an end-of-stream drain keeps
            // polling until the last buffer arrives. Other negative codes just loop again.
            int index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) return;
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (index >= 0) {
                ByteBuffer data = codec.getOutputBuffer(index);
                // Config buffers are skipped, since the format given to addTrack already carries
                // that data.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && track >= 0) {
                    muxer.writeSampleData(track, data, info);
                }
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return;
            }
        }
    }

    /**
     * Teardown errors are only logged, so the fields are still cleared and the thread still quits.
     */
    private void release() {
        try {
            if (codec != null) {
                codec.stop();
                codec.release();
            }
            if (muxer != null) {
                if (track >= 0) muxer.stop();
                muxer.release();
            }
        } catch (Exception e) {
            Log.e("VideoEncoder", "release error! " + e);
        }
        codec = null;
        muxer = null;
        thread.quitSafely();
    }
}
