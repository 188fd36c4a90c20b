/*
 * Reads local media files through RandomAccessFile and substitutes an in-memory copy for the
 * leading header bytes of .x3m and .x2m files. For those extensions, open reads the first
 * MediadataCrytoUtil.HEADER_LENGTH bytes and converts them: .x3m files through EncryptUtil, .x2m
 * files through MediadataCrytoUtil.decrypt. It then seeks to the requested position and works out
 * how many bytes remain. read serves offsets inside the header from that copy and all other bytes
 * from the file. Both read paths advance the file pointer, which keeps them aligned. Other files
 * pass through unchanged.
 */
package app.datasource;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSpec;

import app.error.EofCauseException;

import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.player.MediadataCrytoUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A {@link DataSource} for reading local encrypted(x3m/x2m) files.
 */
public final class LocalEncryptedFileDataSource extends BaseDataSource {

  /**
   * Thrown when {@link LocalEncryptedFileDataSource} cannot open a file URI.
   */
  public static class LocalFileDataSourceException extends IOException {

    public LocalFileDataSourceException(IOException cause) {
      super(cause);
    }

    public LocalFileDataSourceException(String message, IOException cause) {
      super(message, cause);
    }
  }

  @Nullable private RandomAccessFile file;
  @Nullable private Uri uri;
  /**
   * Bytes still allowed for this open; read returns end of input once it reaches zero.
   */
  private long bytesRemaining;
  private boolean opened;

  private long fileLength;
  /**
   * Replacement for the first HEADER_LENGTH bytes, indexed by absolute file offset, or null when
   * the file is too short or has another extension.
   */
  private byte[] decryptedHeader;
  private Context context;
  /**
   * The context is used only by the .x3m header conversion; the no-arg constructor leaves it null.
   */
  public LocalEncryptedFileDataSource(Context context) {
    this();
    this.context = context;
  }

  public LocalEncryptedFileDataSource() {
    super(/* isNetwork= */ false);
  }

  @Override
  public long open(DataSpec dataSpec) throws LocalFileDataSourceException {
    try {
      Uri uri = dataSpec.uri;
      this.uri = uri;
      transferInitializing(dataSpec);
      file = openLocalFile(uri);
      fileLength = file.length();
      // Reset on every open so a header from a previously opened file is never served for this
      // one.
      decryptedHeader = null;
      String fileName = uri.getPath();
      // Files shorter than the header are read unaltered, since readFully would run past their
      // end.
      if (fileLength >= MediadataCrytoUtil.HEADER_LENGTH
              && fileName != null
              && (fileName.endsWith(".x3m") || fileName.endsWith(".x2m"))) {
        byte[] tmp = new byte[MediadataCrytoUtil.HEADER_LENGTH];
        // readFully moves the pointer past the header; the seek below restores the requested
        // position.
        file.readFully(tmp);
        if (fileName.endsWith(".x3m")) {
          decryptedHeader = EncryptUtil.getInstance(context).encryptWithNativeHandle(context, tmp);
        } else if (fileName.endsWith(".x2m")) {
          decryptedHeader = MediadataCrytoUtil.getInstance().decrypt(tmp);
        }
      }
      file.seek(dataSpec.position);
      // Example: a 1000-byte file opened at position 200 with unset length leaves 800; position
      // 1200 gives -200, and the check below throws.
      long bytesRemaining = dataSpec.length == C.LENGTH_UNSET ? fileLength - dataSpec.position
              : dataSpec.length;
      this.bytesRemaining = bytesRemaining;

      // Empty files are rejected as well, even when a positive length was requested.
      if (bytesRemaining < 0 || this.fileLength <= 0) {
        throw new EofCauseException("exception: fileLen: " + fileLength + ", bytesRemaining: " + this.bytesRemaining);
      }
    } catch (IOException e) {
      // IO failures are rewrapped; opened stays false, so close will not call transferEnded.
      throw new LocalFileDataSourceException(e);
    }

    opened = true;
    transferStarted(dataSpec);

    return bytesRemaining;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws LocalFileDataSourceException {
    if (readLength == 0) {
      return 0;
    } else if (this.bytesRemaining == 0) {
      return C.RESULT_END_OF_INPUT;
    }
    int bytesRead = 0;
    // The file offset is taken from the current file pointer.
    long fileReadPosition;
    try {
      // The live file pointer, not a separate counter, decides whether this read falls inside the
      // header.
      fileReadPosition = Util.castNonNull(file).getFilePointer();
    } catch (IOException e) {
      throw new LocalFileDataSourceException(e);
    }
    if (decryptedHeader != null && fileReadPosition < MediadataCrytoUtil.HEADER_LENGTH) {
      // Example: with the pointer at 10 and readLength 4096, this copies HEADER_LENGTH - 10 bytes
      // and stops at the header's end, so the next call continues from file data.
      bytesRead = (int) Math.min(MediadataCrytoUtil.HEADER_LENGTH - fileReadPosition, readLength);
      System.arraycopy(decryptedHeader, (int) fileReadPosition, buffer, offset, bytesRead);
      try {
        // Skipping the same count keeps the file pointer in step with the bytes served from
        // memory.
        file.skipBytes(bytesRead);
      } catch (IOException e) {
        throw new LocalFileDataSourceException(e);
      }
    } else {
      try {
        // Capped at bytesRemaining so a bounded DataSpec is not overread; a -1 from the file is
        // returned as is and leaves the counters untouched.
        bytesRead = Util.castNonNull(file).read(buffer, offset, (int) Math.min(bytesRemaining, readLength));
      } catch (IOException e) {
        throw new LocalFileDataSourceException(e);
      }
    }
    if (bytesRead > 0) {
      bytesRemaining -= bytesRead;
      bytesTransferred(bytesRead);
    }
    return bytesRead;
  }

  @Override
  @Nullable
  public Uri getUri() {
    return uri;
  }

  @Override
  public void close() throws LocalFileDataSourceException {
    uri = null;
    try {
      if (file != null) {
        file.close();
      }
    } catch (IOException e) {
      throw new LocalFileDataSourceException(e);
    } finally {
      file = null;
      if (opened) {
        opened = false;
        transferEnded();
      }
    }
  }

  private static RandomAccessFile openLocalFile(Uri uri) throws LocalFileDataSourceException {
    try {
      return new RandomAccessFile(Assertions.checkNotNull(uri.getPath()), "r");
    } catch (FileNotFoundException e) {
      // getPath excludes any query or fragment, so when the URI carries either one, the error
      // names them to explain why the opened path may not be the intended one.
      if (!TextUtils.isEmpty(uri.getQuery()) || !TextUtils.isEmpty(uri.getFragment())) {
        throw new LocalFileDataSourceException(
                String.format(
                        "uri has query and/or fragment, which are not supported. "
                                + "Did you call Uri.parse() on a string containing '?' or '#'? "
                                + "Use Uri.fromFile(new File(path)) to avoid this. path=%s,query=%s,fragment=%s",
                        uri.getPath(), uri.getQuery(), uri.getFragment()), e);
      }
      throw new LocalFileDataSourceException(e);
    }
  }
}
