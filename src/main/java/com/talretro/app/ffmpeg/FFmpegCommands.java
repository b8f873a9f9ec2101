package com.talretro.app.ffmpeg;

/**
 * ffmpeg 命令行 (交给 FFmpegKit.run 执行), 每个方法返回一条命令的参数数组。
 */
public class FFmpegCommands {

    private FFmpegCommands() {
    }

    /** 从视频中提取音轨 (不重新编码) */
    public static String[] extractAudio(String videoPath, String outputPath) {
        return new String[]{"ffmpeg", "-y", "-i", videoPath, "-vn", "-acodec", "copy", outputPath};
    }

    /** 从视频中提取画面 (去掉音轨, 不重新编码) */
    public static String[] extractVideo(String videoPath, String outputPath) {
        return new String[]{"ffmpeg", "-y", "-i", videoPath, "-an", "-vcodec", "copy", outputPath};
    }

    /**
     * 调整音量
     *
     * @param volume 百分比, 100 为原音量, 0 为静音
     */
    public static String[] changeVolume(String audioPath, int volume, String outputPath) {
        return new String[]{"ffmpeg", "-y", "-i", audioPath, "-af", "volume=" + (volume / 100f),
                "-strict", "-2", outputPath};
    }

    /** 两段音频混音, 长度取第一段 */
    public static String[] mixAudio(String audioPath, String musicPath, String outputPath) {
        return new String[]{"ffmpeg", "-y", "-i", audioPath, "-i", musicPath, "-filter_complex",
                "amix=inputs=2:duration=first:dropout_transition=2", "-strict", "-2", outputPath};
    }

    /**
     * 视频画面与音频合成, 截取前 duration 秒
     */
    public static String[] muxVideoAudio(String videoPath, String audioPath, String outputPath, int duration) {
        return new String[]{"ffmpeg", "-y", "-i", videoPath, "-i", audioPath, "-map", "0:v:0", "-map", "1:a:0",
                "-vcodec", "copy", "-acodec", "aac", "-strict", "-2", "-t", String.valueOf(duration), outputPath};
    }

    /** 从头截取 duration 秒音频 */
    public static String[] cutAudio(String audioPath, long duration, String outputPath) {
        return new String[]{"ffmpeg", "-y", "-i", audioPath, "-ss", "0", "-t", String.valueOf(duration),
                "-acodec", "copy", outputPath};
    }

    /**
     * 图片目录 (image001.png, image002.png ...) 合成 seconds 秒的视频, 每张图停 2 秒, 循环播放
     */
    public static String[] imagesToVideo(String imageDir, int seconds, String outputPath) {
        return new String[]{"ffmpeg", "-y", "-loop", "1", "-framerate", "1/2", "-i", imageDir + "/image%03d.png",
                "-t", String.valueOf(seconds), "-r", "25", "-vcodec", "libx264", "-pix_fmt", "yuv420p", outputPath};
    }

    /**
     * 单张图片转成视频
     *
     * @param frames 帧数 (25 帧/秒)
     */
    public static String[] buildCommand(String imagePath, String outputPath, int frames) {
        return new String[]{"ffmpeg", "-y", "-loop", "1", "-i", imagePath, "-r", "25", "-frames:v",
                String.valueOf(frames), "-vcodec", "libx264", "-pix_fmt", "yuv420p", outputPath};
    }
}
