package com.radaee.pdf;

/**
 * Stand-in for the PDF library's Document class, which the tree uses only as the outer class of
 * PDFStream: the byte source that com.radaee.util.PDFFileStream implements over a file. Pages are
 * read and drawn by pdfbox (com.huawei.reader.document.TextReaderAdapter), not here.
 */
public class Document {
    /**
     * A seekable byte source. Each call reports 0 on an error or at the end.
     */
    public interface PDFStream {
        boolean writeable();

        int get_size();

        int read(byte[] buf);

        int write(byte[] buf);

        void seek(int pos);

        int tell();
    }
}
