/*
 * The factory picks one of two modes. write keeps a list of entries for writeTo, and open keeps a
 * file for parse. Each mode sets only its own field, so writeTo needs a writer from write and
 * parse one from open.
 */
package vcard;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ezvcard.VCard;
import ezvcard.VCardVersion;
import ezvcard.io.text.VCardReader;

/**
 * 通讯录文件（vCard 3.0，UTF-8）：write(联系人).writeTo(文件) 写出，open(文件).parse() 读回联系人
 */
public class VcardWriter {
    private List<VcardEntry> entries;
    private File file;

    public static VcardWriter write(List<VcardEntry> entries) {
        VcardWriter writer = new VcardWriter();
        writer.entries = entries;
        return writer;
    }

    public static VcardWriter open(File file) {
        VcardWriter writer = new VcardWriter();
        writer.file = file;
        return writer;
    }

    public void writeTo(File file) throws IOException {
        // The file is created or truncated, the text is always UTF-8, and output is vCard 3.0
        // whatever each card's own version. Closing the writer in try-with-resources flushes it.
        try (ezvcard.io.text.VCardWriter out = new ezvcard.io.text.VCardWriter(
                new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8), VCardVersion.V3_0)) {
            for (VcardEntry entry : entries) {
                out.write(entry.card);
            }
        }
    }

    public List<VcardEntry> parse() throws IOException {
        List<VcardEntry> list = new ArrayList<>();
        try (VCardReader in = new VCardReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            VCard card;
            // readNext returns null at the end of input, so each card in the file becomes an entry
            // in file order, and an empty file yields an empty list.
            while ((card = in.readNext()) != null) {
                list.add(new VcardEntry(card));
            }
        }
        return list;
    }
}
