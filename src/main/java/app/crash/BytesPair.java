/*
 * Pairs two report byte arrays from exportArchive; FileCleaner.writeArchive stores only the first.
 */
package app.crash;

/**
 * Пара байтовых массивов отчёта.
 */
public class BytesPair {
    public final byte[] first;
    public final byte[] second;

    public BytesPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
