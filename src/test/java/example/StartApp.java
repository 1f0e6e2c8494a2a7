/*
 * Runs as a single Robolectric test on a 360x640 dp xhdpi screen with native graphics, so drawing
 * the decor view produces real pixels. The server is stopped in finally even when launching or
 * drawing throws.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.ixrania.tautvydas.lithuanianradioonline.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stationserver.StationServer;

/**
 * The start: does the host's part. It starts the station server of stubs/, launches MainActivity as
 * the launcher does, and writes a screenshot of the main screen to target/main-screen.png.
 * Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        StationServer server = new StationServer(StationServer.PORT);
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            // The sleep gives background work a second to finish. Idling the main looper then runs
            // whatever that work posted, before the screen is drawn.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            View screen = activity.getWindow().getDecorView();
            // The bitmap matches the laid-out decor view's size. PNG is lossless, so the quality
            // value 100 has no effect.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new android.graphics.Canvas(bitmap));
            // The relative path resolves against the working directory, which under mvn is the
            // project root.
            File file = new File("target/main-screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot of the main screen: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
