// Stand-in for the offline pay framework's record writer, which cannot be had.
package com.belsanex.cn.ganga.offline.basic;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

final class PW extends ByteArrayOutputStream implements IPW {
    private void writeLE(long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            write((int) (value >> (8 * i)));
        }
    }

    @Override
    public void writeI16(int value) {
        writeLE(value, 2);
    }

    @Override
    public void writeI32(int value) {
        writeLE(value, 4);
    }

    @Override
    public void writeU32(long value) {
        writeLE(value, 4);
    }

    @Override
    public void writeI64(long value) {
        writeLE(value, 8);
    }

    @Override
    public void writeUTF8WithLength(String text, int lengthBytes) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        writeLE(bytes.length, lengthBytes);
        write(bytes, 0, bytes.length);
    }

    @Override
    public void writeI32At(int value, int offset) {
        for (int i = 0; i < 4; i++) {
            buf[offset + i] = (byte) (value >> (8 * i));
        }
    }

    @Override
    public int getLength() {
        return size();
    }
}
