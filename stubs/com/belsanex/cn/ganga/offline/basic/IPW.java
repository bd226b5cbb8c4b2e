// Stand-in for the offline pay framework's API, which cannot be had: the writer of the records
// that the framework sends, little-endian.
package com.belsanex.cn.ganga.offline.basic;

public interface IPW {
    void writeI16(int value);

    void writeI32(int value);

    void writeU32(long value);

    void writeI64(long value);

    /** The UTF-8 bytes of text behind their length, written in lengthBytes bytes. */
    void writeUTF8WithLength(String text, int lengthBytes);

    /** Overwrites the four bytes at offset. */
    void writeI32At(int value, int offset);

    int getLength();

    byte[] toByteArray();
}
