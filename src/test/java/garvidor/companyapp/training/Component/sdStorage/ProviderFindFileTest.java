/*
 * Checks ProviderFindFile under Robolectric's simulated storage. With storage mounted,
 * checkEnvoirmentHide creates the media folders and getFileByType finds a file by name. With
 * storage removed, both checks return false and each shows its own toast. Both tests share one
 * instance built from the test application.
 */
package garvidor.companyapp.training.Component.sdStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProviderFindFileTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ProviderFindFile provider = new ProviderFindFile(app);

    @Test
    public void createsTheFoldersAndFindsALocalFile() throws Exception {
        // The storage state is set before any provider call, so the provider sees it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        assertTrue(provider.checkEnvoirmentHide());

        // The expected base folder lies under getExternalFilesDir(null), and getActiveDirFile must
        // report that path.
        String base = app.getExternalFilesDir(null) + File.separator + "designershow";
        assertEquals(base, provider.getActiveDirFile());
        // The list includes .nomedia, whose presence keeps media scanners out of the folder.
        for (String folder : new String[]{"video", "image", "voice", "pdf", "channel", ".nomedia"})
            assertTrue(folder, new File(base, folder).exists());
        File photo = new File(provider.getLocalDirFileImage(), "photo.jpg");
        assertTrue(photo.createNewFile());
        // Type 0 searches the image folder, the one photo.jpg was created in.
        assertEquals(photo, provider.getFileByType("photo.jpg", 0));
        // A missing name yields a File with an empty path rather than null.
        assertEquals("", provider.getFileByType("nowhere.jpg", 0).getPath());
    }

    @Test
    public void withoutStorageNothingIsCreatedAndEachTellsWhy() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);

        assertFalse(provider.checkEnvoirmentHide());
        assertEquals("فضای خالی برای ذخیره سازی وجود ندارد", ShadowToast.getTextOfLatestToast());

        // setSdAccess also reports false when storage is removed, with a toast different from the
        // one above.
        assertFalse(provider.setSdAccess(app));
        assertEquals("دستگاه شما این قابلیت را پشتیبانی نمی کند", ShadowToast.getTextOfLatestToast());
    }
}
