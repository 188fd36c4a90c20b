/*
 * Orders files by last-modified time, oldest first, using the standard rule that a missing file
 * reports zero and so sorts first.
 */
package app.logging;

import java.io.File;
import java.util.Comparator;

public final class FileModifiedComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		File f1 = (File) o1;
		File f2 = (File) o2;
		long t1 = f1.lastModified();
		long t2 = f2.lastModified();
		return Long.compare(t1, t2);
	}
}
