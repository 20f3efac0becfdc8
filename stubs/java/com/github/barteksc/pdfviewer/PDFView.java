/*
 * Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer), which cannot be had
 * here. It renders one page of the PDF with android.graphics.pdf.PdfRenderer into a bitmap and
 * draws it fitted into the view. If rendering fails it keeps the uri and shows nothing.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.IOException;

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
        ParcelFileDescriptor fd;
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            fd = ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        } else {
            fd = getContext().getContentResolver().openFileDescriptor(uri, "r");
        }
        if (fd == null) {
            return null;
        }
        PdfRenderer renderer;
        try {
            renderer = new PdfRenderer(fd);
        } catch (IOException | RuntimeException | LinkageError e) {
            fd.close();
            throw e;
        }
        try {
            if (renderer.getPageCount() == 0) {
                return null;
            }
            int index = Math.max(0, Math.min(pageIndex, renderer.getPageCount() - 1));
            PdfRenderer.Page pdfPage = renderer.openPage(index);
            try {
                // Page sizes are in points (1/72 inch).
                float scale = getResources().getDisplayMetrics().densityDpi / 72f;
                scale = Math.min(scale, MAX_SIDE / (float) Math.max(pdfPage.getWidth(), pdfPage.getHeight()));
                int width = Math.max(1, Math.round(pdfPage.getWidth() * scale));
                int height = Math.max(1, Math.round(pdfPage.getHeight() * scale));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return bitmap;
            } finally {
                pdfPage.close();
            }
        } finally {
            renderer.close();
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
