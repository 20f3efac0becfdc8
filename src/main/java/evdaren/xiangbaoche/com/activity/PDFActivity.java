package evdaren.xiangbaoche.com.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.utils.PdfDownloader;

public class PDFActivity extends BaseActivity {
    String url;
    Uri uri;
    File file;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.view_bottom)
    View viewBottom;

    private void initView() {
        url = getIntent().getStringExtra("url");
        initDefaultTitleBar();
        viewBottom.setVisibility(View.GONE);
        loadPdf();
    }

    /**
     * 启动页面
     */
    public static void start(Context context, String url) {
        // The "url" extra key must match the one read in initView.
        Intent intent = new Intent(context, PDFActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    private void loadPdf() {
        try {
            URL url = new URL(this.url);
            String dir_path = Environment.getExternalStorageDirectory() + "/Download/";
            String[]url_array = this.url.split("/");
            // split takes a regex, so the dot is escaped to match only a literal dot. Example:
            // "abc.pdf?x=1" splits into "abc" and "?x=1", which gives the file name "abc.pdf".
            String name = url_array[url_array.length - 1].split("\\.pdf")[0] + ".pdf";//获取url最后的 /00000.pdf为文件名
            File file1 = new File(dir_path + name);
            ExecutorService executor = Executors.newSingleThreadExecutor();
            PdfDownloader handler = new PdfDownloader();
            handler.prepare(url, file1);
            // PdfDownloader runs on the executor and the page is shown on the main thread once the
            // file is in. A failure in URL parsing, download or display shows nothing.
            executor.execute(() -> {
                try {
                    file = handler.download();
                    runOnUiThread(() -> {
                        uri = Uri.fromFile(file);
                        pdfView.fromUri(uri).defaultPage(1).load();
                    });
                } catch (Exception e) {
                }
            });
            executor.shutdown();
        } catch (Exception e) {

        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pdfview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        initView();
    }

}
