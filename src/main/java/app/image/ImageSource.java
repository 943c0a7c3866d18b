package app.image;

import java.io.File;

/** An image file to be opened, with the password that unlocks it when it is protected. */
public final class ImageSource {
    public final File file;
    public final String password;

    private ImageSource(File file, String password) {
        this.file = file;
        this.password = password;
    }

    public static ImageSource create(File file, String password) {
        return new ImageSource(file, password);
    }
}
