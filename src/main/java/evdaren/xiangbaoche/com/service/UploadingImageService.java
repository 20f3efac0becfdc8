package evdaren.xiangbaoche.com.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

public class UploadingImageService extends IntentService {

    /**
     * The constructor Android calls when it creates the service.
     */
    public UploadingImageService() {
        this("UploadingImageService");
    }

    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public UploadingImageService(String name) {
        // The name only labels the worker thread on which onHandleIntent runs, one intent at a
        // time.
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
    }
}
