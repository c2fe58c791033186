package app.cache4;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The id file: the device id is made once and read back the same after a restart. */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void deviceIdIsMadeOnceAndKeptAcrossARestart() {
        // (The made-up id pads with a hidden string, so the test hands the first id in.)
        String id = CacheManager.getOrCreateId("first-id");
        assertEquals("first-id", id);
        assertEquals(id, CacheManager.getOrCreateId("second-id"));

        // A restart: a new manager reads the id file the first one wrote.
        CacheManager restarted = new CacheManager();
        assertEquals(id, restarted.getIdStore().getOrCreateId("second-id"));
    }

    @Test
    public void aValueStoredBeforeAReloadIsKept() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "props");
        Files.write(file.toPath(), "first\n".getBytes());
        CacheManager.PropertyFile props = new CacheManager.PropertyFile(file);
        props.awaitLoaded();

        props.putValue("token", "t-1");
        // The file changed on disk: the reload runs before the delayed save.
        CacheManager.PropertyFile.runLoad(props);
        assertEquals("t-1", props.getValue("token", null));
    }
}
