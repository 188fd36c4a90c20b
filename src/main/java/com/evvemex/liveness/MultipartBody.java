package com.evvemex.liveness;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * The whole body is held in memory, so its length and stream always reflect what has been written
 * so far.
 */
public class MultipartBody implements RequestBody2 {

    // Boundary 可用字符集合，用于生成随机分隔符
    public static final char[] BOUNDARY_CHARS =
            "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    // 二进制传输头：分段后内容使用二进制传输
    public final byte[] BINARY_HEADER = "Content-Transfer-Encoding: binary\r\n\r\n".getBytes();

    // 八位字节传输头：分段后内容使用 8bit 传输
    public final byte[] EIGHT_BIT_HEADER = "Content-Transfer-Encoding: 8bit\r\n\r\n".getBytes();

    // 生成的 boundary 字符串，用于分隔不同字段
    public String boundary = null;

    // 内存中暂存整个请求体的内容，便于一次性计算长度与提供输入流
    public ByteArrayOutputStream buffer;

    /**
     * 构造函数：初始化缓冲区并生成 boundary
     */
    public MultipartBody() {
        buffer = new ByteArrayOutputStream();
        boundary = generateBoundary();
    }

    /**
     * 无额外资源需要关闭，此处空实现
     */
    @Override
    public void close() throws IOException, UnsupportedOperationException {
        // 无需关闭
    }

    /**
     * 返回本次 multipart 请求体的输入流
     * 实际实现是将当前已写入缓冲区的数据包装为 ByteArrayInputStream
     */
    @Override
    public InputStream openStream() {
        // Each call copies the buffer, so a stream opened earlier does not see parts written after
        // it.
        return new ByteArrayInputStream(buffer.toByteArray());
    }

    /**
     * 返回本次 multipart 请求体的总长度（字节数）
     */
    @Override
    public long getContentLength() {
        // Copies the entire buffer just to read its size.
        return buffer.toByteArray().length;
    }

    /**
     * 生成一个随机的 boundary 字符串，长度固定为 30
     */
    public final String generateBoundary() {
        StringBuffer buf = new StringBuffer();
        Random rand = new Random();

        // With 64 symbols, 30 characters give 64^30 possible boundaries, so a clash with the part
        // content is very unlikely.
        int count = 30;
        for (int i = 0; i < count; i++) {
            buf.append(BOUNDARY_CHARS[rand.nextInt(BOUNDARY_CHARS.length)]);
        }
        return buf.toString();
    }

    /**
     * 向 multipart 请求中添加一个简单文本字段
     */
    public void addTextPart(String paramName, String paramValue) {
        // getBytes() uses the platform charset even though the header declares UTF-8.
        writePart(paramName, paramValue.getBytes(), "text/plain; charset=UTF-8", EIGHT_BIT_HEADER, "");
    }

    /**
     * 构造 Content-Disposition 头信息
     * 若 filename 不为空，则会额外包含 filename 字段
     */
    public final byte[] buildDisposition(String paramName, String filename) {
        StringBuilder builder = new StringBuilder();
        builder.append("Content-Disposition: form-data; name=\"" + paramName + "\"");
        // An empty or null filename leaves out the filename attribute, so the part is treated as a
        // plain field.
        if (filename != null && !"".equals(filename)) {
            builder.append("; filename=\"" + filename + "\"");
        }
        builder.append("\r\n");
        return builder.toString().getBytes();
    }

    /**
     * 实际写入一个 multipart part 的方法
     *
     * @param paramName   字段名称
     * @param paramValue  字段内容的字节数组
     * @param contentType 字段的 Content-Type
     * @param transHeader 字段使用的 Content-Transfer-Encoding 头
     * @param filename    可选的文件名，如果是文件字段
     */
    public final void writePart(String paramName, byte[] paramValue, String contentType, byte[] transHeader, String filename) {
        // Writes no closing "--boundary--" line; a body built from these parts alone has no end
        // marker.
        try {
            buffer.write(("--" + boundary + "\r\n").getBytes());
            buffer.write(("Content-Type: " + contentType + "\r\n").getBytes());
            buffer.write(buildDisposition(paramName, filename));
            buffer.write(transHeader);   // 写入传输编码头
            buffer.write(paramValue);    // 写入数据内容
            buffer.write("\r\n".getBytes()); // 每个 part 结束后换行
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
