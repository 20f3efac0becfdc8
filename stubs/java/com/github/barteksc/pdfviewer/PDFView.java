/*
 * Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer), which cannot be had
 * here. It renders one page of the PDF with PDFBox (pure Java; android.graphics.pdf.PdfRenderer
 * has no native library under Robolectric) into a bitmap and draws it fitted into the view. If
 * rendering fails it keeps the uri and shows nothing.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {

    /** Longest side, in pixels, of the rendered page. */
    private static final int MAX_SIDE = 2048;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Uri uri;
    private Bitmap page;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public class Configurator {

        private final Uri uri;
        private int defaultPage;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        /**
         * The page to show, counted from 0; past the last page the last one is shown.
         */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public void load() {
            show(uri, defaultPage);
        }
    }

    private void show(Uri uri, int pageIndex) {
        this.uri = uri;
        if (page != null) {
            page.recycle();
            page = null;
        }
        try {
            page = render(uri, pageIndex);
        } catch (Exception | LinkageError e) {
            // Not a readable PDF, or no renderer here: nothing is shown.
            page = null;
        }
        invalidate();
    }

    private Bitmap render(Uri uri, int pageIndex) throws IOException {
        InputStream in;
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            in = new FileInputStream(uri.getPath());
        } else {
            in = getContext().getContentResolver().openInputStream(uri);
        }
        if (in == null) {
            return null;
        }
        try (InputStream pdf = in; PDDocument document = PDDocument.load(pdf)) {
            if (document.getNumberOfPages() == 0) {
                return null;
            }
            int index = Math.max(0, Math.min(pageIndex, document.getNumberOfPages() - 1));
            PDRectangle box = document.getPage(index).getCropBox();
            // Page sizes are in points (1/72 inch).
            float dpi = getResources().getDisplayMetrics().densityDpi;
            dpi = Math.min(dpi, MAX_SIDE * 72f / Math.max(box.getWidth(), box.getHeight()));
            BufferedImage image = new PDFRenderer(document).renderImageWithDPI(index, dpi, ImageType.RGB);
            int width = image.getWidth();
            int height = image.getHeight();
            int[] argb = image.getRGB(0, 0, width, height, null, 0, width);
            return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (page == null || page.isRecycled() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) page.getWidth(), getHeight() / (float) page.getHeight());
        float width = page.getWidth() * scale;
        float height = page.getHeight() * scale;
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        canvas.drawBitmap(page, null, new RectF(left, top, left + width, top + height), paint);
    }
}
