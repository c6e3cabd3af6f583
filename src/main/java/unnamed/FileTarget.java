/*
 * Wraps a File as a DirectResource by passing it to the superclass constructor.
 */
package unnamed;

import java.io.File;

public class FileTarget extends DirectResource<File> {
    public FileTarget(File file) {
        super(file);
    }

}
