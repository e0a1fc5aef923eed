package com.talbezo.tanke;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioTrack;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.Surface;

import com.valdazo.tanke.ui.mediaplayer.service.MyMediaService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.nio.ByteBuffer;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

import app.db2.MediaCacheDao;
import app.mediabar.MediaPlayerManager2;

/**
 * The host's audio (test side). Robolectric has no audio decoder, and its AudioTrack counts every
 * byte written as played at once. install() gives the host an MP3 decoder, as a device lists one
 * in its MediaCodecList (Media3 picks it by name; JLayer decodes each MPEG audio frame to 16-bit
 * PCM); PacedTrack (robolectric.properties registers it) plays what is written at its sample rate
 * by the host's clock, so the player's position moves as time passes and an audio ends at its
 * length. Also the platform's other parts the audio jobs use: the player service bound, and Wi-Fi.
 */
public final class HostAudio {

    private static final String MP3_DECODER = "host.audio.mpeg.decoder";

    private HostAudio() {
    }

    /** Lists the decoder (the host clears its codec lists before each test). */
    public static void install() {
        MediaFormat mp3 = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_MPEG, 48000, 2);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(MP3_DECODER)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(mp3).build())
            .build());
        ShadowMediaCodec.addDecoder(MP3_DECODER, new ShadowMediaCodec.CodecConfig(4096, 8192, new Mp3()));
    }

    /**
     * The player service (MyMediaService) created and bound, as the platform binds it when
     * MediaPlayerManager2 asks; the caller destroys it after the test. The app keeps its player
     * manager and its play cache (MediaCacheDao) for the process, which has run earlier tests'
     * applications and servers here: they start empty, as in a new process.
     */
    public static ServiceController<MyMediaService> bindPlayerService() {
        MediaPlayerManager2.instance = null;
        TestHost.deleteDatabase(MediaCacheDao.getInstance());
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MyMediaService> service = Robolectric.buildService(MyMediaService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyMediaService.class),
            service.get().onBind(new Intent(app, MyMediaService.class)));
        MediaPlayerManager2.getInstance().bindMediaService();
        assertTrue("service bound", TestHost.runUntil(() -> MediaPlayerManager2.getInstance().playerBinder != null, 3000));
        return service;
    }

    /** The host on Wi-Fi with validated internet, as a device at home (its default: mobile data, not validated). */
    public static void onWifi() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** One MPEG audio frame in, its samples out (little-endian 16-bit, channels interleaved). */
    private static final class Mp3 implements ShadowMediaCodec.CodecConfig.Codec {
        /** The frame being decoded: JLayer's decoder keeps the stream it first read from. */
        private final Frame frame = new Frame();
        private Bitstream bitstream;
        private Decoder decoder;

        @Override
        public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
            bitstream = new Bitstream(frame);
            decoder = new Decoder();
        }

        @Override
        public void process(ByteBuffer in, ByteBuffer out) {
            frame.bytes = new byte[in.remaining()];
            frame.position = 0;
            in.get(frame.bytes);
            try {
                Header header = bitstream.readFrame();
                if (header != null) {
                    SampleBuffer samples = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                    short[] pcm = samples.getBuffer();
                    for (int i = 0; i < samples.getBufferLength(); i++) {
                        out.put((byte) pcm[i]).put((byte) (pcm[i] >> 8));
                    }
                }
                bitstream.closeFrame();
            } catch (Exception e) {
                // a frame JLayer cannot read gives no samples, as a device's decoder skips it
                bitstream.closeFrame();
            }
        }
    }

    private static final class Frame extends InputStream {
        byte[] bytes = new byte[0];
        int position;

        @Override
        public int read() {
            return position < bytes.length ? bytes[position++] & 0xff : -1;
        }

        @Override
        public int read(byte[] b, int off, int len) {
            if (position >= bytes.length) {
                return -1;
            }
            int n = Math.min(len, bytes.length - position);
            System.arraycopy(bytes, position, b, off, n);
            position += n;
            return n;
        }
    }

    /** Robolectric's AudioTrack whose playback head moves with the clock while it plays. */
    @Implements(AudioTrack.class)
    public static class PacedTrack extends ShadowAudioTrack {
        @RealObject
        private AudioTrack track;
        private long startedAt = -1;
        private long playedMs;

        @Implementation
        protected void native_start() {
            startedAt = SystemClock.uptimeMillis();
        }

        @Implementation
        protected void native_pause() {
            playedMs = playedMs();
            startedAt = -1;
        }

        @Implementation
        @Override
        protected void flush() {
            super.flush();
            playedMs = 0;
            if (startedAt >= 0) {
                startedAt = SystemClock.uptimeMillis();
            }
        }

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            return (int) Math.min(super.getPlaybackHeadPosition(), playedMs() * track.getSampleRate() / 1000);
        }

        private long playedMs() {
            return playedMs + (startedAt < 0 ? 0 : SystemClock.uptimeMillis() - startedAt);
        }
    }
}
