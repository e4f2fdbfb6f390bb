package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.journeyapps.barcodescanner.SourceData;

import java.util.Map;

/**
 * Accessors delegate without null checks, so result and bitmapHolder must be set before any call.
 */
public class DecodeResultWrapper {
    public SourceData bitmapHolder;
    public Result result;
    
    public DecodeResultWrapper(Result result, SourceData bitmapHolder) {
        this.result = result;
        this.bitmapHolder = bitmapHolder;
    }
    
    public BarcodeFormat getBarcodeFormat() {
        return result.getBarcodeFormat();
    }
    
    /**
     * @return the bitmap of the given holder for type 2
     */
    public Bitmap getBitmap() {
        return bitmapHolder.getBitmap(2);
    }

    /**
     * @return raw bytes of the decode result
     */
    public byte[] getRawBytes() {
        return result.getRawBytes();
    }

    /**
     * @return {@link Map} mapping {@link ResultMetadataType} keys to values of the decode result
     */
    public Map<ResultMetadataType,Object> getResultMetadata() {
        return result.getResultMetadata();
    }
    
    @Override
    public String toString() {
        // Returns the decoded text itself.
        return result.getText();
    }

   
}
