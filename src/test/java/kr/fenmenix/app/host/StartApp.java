package kr.fenmenix.app.host;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * ./start [steps…]: boots the app from the launcher against the local backend, then does each step — `id` taps a
 * view, `id:N` taps row N of a list, `id=text` types, `back` presses back — printing after each the activity, the
 * visible texts and the clickable ids, and saving target/screens/N.png. (Not a test: surefire runs it only by name.)
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost().launch();
        String steps = System.getProperty("start.steps", "").trim();
        report(host, 0, "start");
        int n = 0;
        for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
            if (step.equals("back")) host.back();
            else if (step.contains("=")) host.type(step.substring(0, step.indexOf('=')), step.substring(step.indexOf('=') + 1));
            else host.tap(step);
            report(host, ++n, step);
        }
    }

    private static void report(AppHost host, int n, String step) throws Exception {
        File png = host.screenshot(new File(System.getProperty("start.out", "target/screens"), n + ".png"));
        System.out.println("== " + n + " " + step + " -> " + host.current().getClass().getName());
        System.out.println("texts: " + host.texts());
        System.out.println("clickable: " + host.clickables());
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
