package app.maxicode2;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import uk.org.okapibarcode.backend.MaxiCode;
import uk.org.okapibarcode.graphics.Color;
import uk.org.okapibarcode.graphics.Hexagon;
import uk.org.okapibarcode.output.Java2DRenderer;

public class MaxiCodeReaderTest {

    private static final String GS = "\u001D";
    private static final String TEXT = "Mode 4: 1234567890123 \u00E0\u00E9\u00EE \u00C4\u00D6\u00DC abc";

    private static MaxiCode symbol(int mode, String primary, String content) {
        MaxiCode symbol = new MaxiCode();
        symbol.setMode(mode);
        if (primary != null) {
            symbol.setPrimary(primary);
        }
        symbol.setContent(content);
        return symbol;
    }

    /** The symbol as okapibarcode draws it, with a white margin, less the hexagons listed. */
    private static String decode(MaxiCode symbol, int... erasedHexagons) throws Exception {
        int scale = 3;
        int margin = 20;
        BufferedImage image = new BufferedImage(symbol.getWidth() * scale + 2 * margin,
                symbol.getHeight() * scale + 2 * margin, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(java.awt.Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.translate(margin, margin);
        new Java2DRenderer(graphics, scale, Color.WHITE, Color.BLACK).render(symbol);
        for (int i : erasedHexagons) {
            Hexagon hexagon = symbol.getHexagons().get(i);
            graphics.fillRect((int) (hexagon.centreX * scale) - scale, (int) (hexagon.centreY * scale) - scale,
                    2 * scale, 2 * scale);
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        return new MaxiCodeReader().decode(bitmap).getText();
    }

    @Test
    public void decodesEachMode() throws Exception {
        // Mode 2: numeric postal code, kept at its length; the fields go after a "[)>" RS 01 GS yy header
        String header = "[)>\u001E01" + GS + "96";
        assertEquals(header + "012345678" + GS + "840" + GS + "001" + GS + "1Z00004951" + GS + "UPSN",
                decode(symbol(2, "012345678840001", header + "1Z00004951" + GS + "UPSN")));
        // Mode 3: six-character postal code; the fields go before a message without the header
        assertEquals("K1A0B1" + GS + "124" + GS + "001" + GS + "Hello, MaxiCode!",
                decode(symbol(3, "K1A0B1   124001", "Hello, MaxiCode!")));
        // Mode 4: code sets A to D with shifts and lock-ins, digits under a numeric shift
        assertEquals(TEXT, decode(symbol(4, null, TEXT)));
        // Mode 5 (enhanced error correction): Cyrillic text behind an ECI (ISO-8859-5)
        String cyrillic = "5: \u0420\u0435\u0436\u0438\u043C \u043F\u044F\u0442\u044C";
        assertEquals(cyrillic, decode(symbol(5, null, cyrillic)));
    }

    @Test
    public void correctsFlippedModules() throws Exception {
        // Six dark modules painted light, in primary and secondary codewords
        assertEquals(TEXT, decode(symbol(4, null, TEXT), 130, 160, 190, 220, 250, 280));
    }
}
