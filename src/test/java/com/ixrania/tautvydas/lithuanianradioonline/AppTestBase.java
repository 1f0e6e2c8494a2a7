package com.ixrania.tautvydas.lithuanianradioonline;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.ixrania.tautvydas.lithuanianradioonline.activity.MainActivity;
import com.ixrania.tautvydas.lithuanianradioonline.service.ForegroundMusicService;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stationserver.StationServer;

/**
 * The host's part for the app's tests: the station server, the running-services list that the
 * system keeps, services run when the app starts them, and waiting for the app's threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public StationServer server;
    public Application app;
    public SharedPreferences preferences;
    public final ArrayList<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        preferences = app.getSharedPreferences("LithuanianRadioStations_Version_2", Context.MODE_PRIVATE);
        // AsyncTasks run side by side as on a device with a pool, so the endless metadata task
        // doesn't hold back the others.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
        server = new StationServer(StationServer.PORT);
    }

    @After
    public void stopHost() {
        setRunning();
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        server.stop();
    }

    /** Tells the system which services run. */
    public void setRunning(Class<?>... classes) {
        ArrayList<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        for (Class<?> type : classes) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, type);
            list.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(list);
    }

    public MainActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Runs the service the app asked to start last, as the system would. */
    public <T extends android.app.Service> T runStartedService(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedService();
        setRunning(type);
        ServiceController<T> controller = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        services.add(controller);
        return controller.get();
    }

    public ForegroundMusicService runMusicService() {
        return runStartedService(ForegroundMusicService.class);
    }

    /** Runs the main thread's tasks until the condition holds, for at most 10 seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
