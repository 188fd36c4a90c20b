/*
 * Subtype of ToUploadObject that adds no fields or methods.
 */
package upload.item;

import com.obratec.ting.android.upload.model.ToUploadObject;

public class UploadItem2 extends ToUploadObject {
}
