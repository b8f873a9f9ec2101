// Stand-in for the native ffmpeg libraries ("ffmpeg", "ffmpeginvoke") behind the app's own
// com.talretro.app.ffmpeg.FFmpegKit: they are Android (ARM) builds that no registry serves and the
// JVM cannot load. Under Robolectric the wrapper's System.loadLibrary calls do nothing, and its
// native run(String[]) comes here (robolectric.properties names this shadow): it reads the command's
// inputs (each "-i": a file, an image%03d pattern, or an http url) and writes the output file (the
// last argument) as the inputs' bytes one after another, decoding and encoding nothing. It answers
// 0 as ffmpeg does, 1 when an input cannot be read. FFmpegKit.runAsync reports the start and the
// result through the app's Callback as on a phone.
package com.talretro.app.ffmpeg;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@Implements(FFmpegKit.class)
public class ShadowFFmpegKit {

    @Implementation
    protected static int run(String[] cmds) {
        List<byte[]> inputs = new ArrayList<>();
        try {
            for (int i = 0; i + 1 < cmds.length; i++) {
                if ("-i".equals(cmds[i])) {
                    read(cmds[++i], inputs);
                }
            }
            File output = new File(cmds[cmds.length - 1]);
            output.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(output)) {
                for (byte[] input : inputs) {
                    out.write(input);
                }
            }
            return 0;
        } catch (IOException e) {
            return 1;
        }
    }

    private static void read(String input, List<byte[]> inputs) throws IOException {
        if (input.startsWith("http://") || input.startsWith("https://")) {
            try (InputStream in = new URL(input).openStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
                inputs.add(bytes.toByteArray());
            }
        } else if (input.contains("%")) {
            // A numbered sequence (image%03d.png) from 1 to the first missing number.
            int before = inputs.size();
            for (int n = 1; new File(String.format(input, n)).isFile(); n++) {
                inputs.add(Files.readAllBytes(new File(String.format(input, n)).toPath()));
            }
            if (inputs.size() == before) {
                throw new IOException("no input matches " + input);
            }
        } else {
            inputs.add(Files.readAllBytes(new File(input).toPath()));
        }
    }
}
