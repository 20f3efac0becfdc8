package ocr.bankcard;

/**
 * Runs a folder of card images through the recognizer; see BankCardBatcherImpl.
 */
public interface BankCardBatcher {

    void startBatch();

    void setListener(RecognitionCallback listener);

    boolean isRunning();
}
