/*
 * Tests MAML screen elements by parsing an XML manifest into a ScreenElementRoot, rendering it
 * onto a 120 by 40 bitmap and reading single pixels. load builds the DOM and gives the root a
 * ScreenContext rooted at the temporary folder, so image src names resolve there. draw renders
 * onto a fresh transparent bitmap, so any pixel no element touches reads 0. Native graphics mode
 * gives real pixel output. The tests cover arrays, ellipse strokes, a settable corner radius,
 * image masks and layers that draw into their own view.
 */
package com.miui.maml.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.miui.maml.ScreenContext;
import com.miui.maml.ScreenElementRoot;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.w3c.dom.Element;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/** MAML elements built from a manifest by the engine stand-in and drawn on a bitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MamlElementsTest {
    /**
     * A fresh folder for each test; savePng writes images into it and load points the
     * ScreenContext at it.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private ScreenElementRoot load(String xml) throws Exception {
        Element manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        ScreenElementRoot root = new ScreenElementRoot(new ScreenContext(RuntimeEnvironment.getApplication(), mFolder.getRoot().getPath()));
        root.load(manifest);
        return root;
    }

    private static Bitmap draw(ScreenElementRoot root) {
        // A new ARGB_8888 bitmap starts fully transparent, so every uncovered pixel reads 0.
        Bitmap bitmap = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888);
        root.render(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void arrayRepeatsItsEllipseOnceForEachIndex() throws Exception {
        // The first Array has count 3 and index i, so x = i*40+20 gives 20, 60 and 100. The second
        // Array has no count and must produce no children at all.
        ScreenElementRoot root = load("<Widget><Array count='3' indexName='i'>"
                + "<Ellipse x='#i*40+20' y='20' w='20' h='20' fillColor='#ffff0000'/></Array>"
                + "<Array><Ellipse x='20' y='20' w='20' h='20' fillColor='#ff00ff00'/></Array></Widget>");
        assertEquals(3, ((ElementGroup) root.getElements().get(0)).getElements().size());
        assertEquals(0, ((ElementGroup) root.getElements().get(1)).getElements().size());
        Bitmap b = draw(root);
        // Centred on x = 20, 60, 100 whatever align says; nothing between them.
        assertEquals(Color.RED, b.getPixel(20, 20));
        assertEquals(Color.RED, b.getPixel(60, 20));
        assertEquals(Color.RED, b.getPixel(100, 20));
        // Each ellipse has radius 10, so the first two span 10 to 30 and 50 to 70, and x = 40
        // between them stays clear.
        assertEquals(0, b.getPixel(40, 20));
    }

    @Test
    public void ellipseStrokeSitsOutsideOrInsideTheEdge() throws Exception {
        // String.format fills in x and strokeAlign; both ellipses have radius 10, no fill and a
        // 4-pixel stroke.
        String ellipse = "<Ellipse x='%d' y='20' w='20' h='20' strokeColor='#ff0000ff' weight='4' strokeAlign='%s'/>";
        Bitmap b = draw(load("<Widget>" + String.format(ellipse, 20, "outer") + String.format(ellipse, 60, "inner")
                + "<Ellipse x='100' y='20' w='2' h='2' strokeColor='#ff0000ff' weight='4' strokeAlign='inner'/></Widget>"));
        // An outer stroke runs from radius 10 to 14, so 11 pixels right of the centre is blue,
        // while 8 lies inside the unfilled ellipse and stays clear.
        assertEquals(Color.BLUE, b.getPixel(20 + 11, 20));
        assertEquals(0, b.getPixel(20 + 8, 20));
        // An inner stroke runs from radius 6 to 10, so 8 pixels out is blue and 11, beyond the
        // edge, is clear.
        assertEquals(Color.BLUE, b.getPixel(60 + 8, 20));
        assertEquals(0, b.getPixel(60 + 11, 20));
        // An inner stroke wider than the ellipse draws nothing.
        assertEquals(0, b.getPixel(100, 20));
    }

    @Test
    public void cornerRadiusPropertyRoundsTheRectangle() throws Exception {
        // With no corner radius the corner pixel (1, 1) is filled white.
        ScreenElementRoot root = load("<Widget><Rectangle x='0' y='0' w='40' h='40' fillColor='#ffffffff'/></Widget>");
        assertEquals(Color.WHITE, draw(root).getPixel(1, 1));
        RectangleScreenElement rect = (RectangleScreenElement) root.getElements().get(0);
        // Setting the value through the static CORNER_RADIUS property changes the next render.
        // With radius 10 the corner arc centres on (10, 10), and (1, 1) lies about 12.7 pixels
        // away, outside the rounded corner.
        RectangleScreenElement.CORNER_RADIUS.setValue(rect, 10);
        assertEquals(10f, RectangleScreenElement.CORNER_RADIUS.getValue(rect), 0f);
        assertEquals(0, draw(root).getPixel(1, 1));
    }

    /**
     * Writes a square PNG of one colour, size pixels on each side, into the temporary folder where
     * image src names are looked up.
     */
    private void savePng(String name, int size, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(mFolder.getRoot(), name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void maskCutsTheImageWhereItStands() throws Exception {
        // A 20-pixel red image and a 10-pixel mask: the image shows only where the mask stands and
        // is transparent elsewhere.
        savePng("img.png", 20, Color.RED);
        savePng("mask.png", 10, Color.BLACK);
        Bitmap b = draw(load("<Widget><Image x='20' y='0' src='img.png'><Mask src='mask.png'/></Image>"
                + "<Image x='60' y='0' src='img.png'><Mask src='mask.png' x='60' align='Absolute'/></Image></Widget>"));
        // Relative: the mask's (0, 0) is the image's corner.
        assertEquals(Color.RED, b.getPixel(25, 5));
        // x = 35 is inside the first image, which runs from 20 to 40, but past its mask, which
        // ends at 30.
        assertEquals(0, b.getPixel(35, 5));
        // Absolute: the mask stands at x = 60 of the screen, which is the second image's corner too.
        assertEquals(Color.RED, b.getPixel(65, 5));
        // x = 75 lies beyond the 10-pixel mask that starts at 60, so the image is cut there.
        assertEquals(0, b.getPixel(75, 15));
    }

    @Test
    public void layerDrawsItsChildrenInItsOwnView() throws Exception {
        // A Layer renders its children into its own view instead of onto the root's canvas.
        ScreenElementRoot root = load("<Widget><Layer><Rectangle x='0' y='0' w='10' h='10' fillColor='#ff00ff00'/>"
                + "</Layer></Widget>");
        Bitmap main = draw(root);
        // The rectangle is absent from the root's render.
        assertEquals(0, main.getPixel(5, 5));
        // The requested render is taken up when the layer's view draws, which is why nothing is
        // pending at the end.
        root.getRendererController().requestRender();
        View view = ((LayerScreenElement) root.getElements().get(0)).getView();
        // Gives the layer's view a 20 by 20 frame that matches the bitmap it is drawn into.
        view.layout(0, 0, 20, 20);
        Bitmap layer = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(layer));
        assertEquals(Color.GREEN, layer.getPixel(5, 5));
        assertFalse(root.getRendererController().hasPendingRender());
    }
}
