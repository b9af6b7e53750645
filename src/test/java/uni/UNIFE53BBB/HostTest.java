package uni.UNIFE53BBB;

import static org.junit.Assert.assertEquals;

import com.facebook.AccessToken;
import com.ironsource.mediationsdk.IronSource;
import com.linecorp.linesdk.auth.LineLoginApi;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Runs the plug-ins through the example host. In the calls and the expected lines, ' stands for ".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    protected final HostExample host = new HostExample();

    /**
     * The stand-ins keep their sessions in statics, as in one app process: each test starts a new one.
     */
    @Before
    public void newProcess() throws Exception {
        AccessToken.setCurrentAccessToken(null);
        LineLoginApi.SESSIONS.clear();
        for (String name : new String[]{"sInitialised", "sInterstitialReady"}) {
            Field field = IronSource.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, false);
        }
    }

    protected List<String> run(String calls) throws Exception {
        return host.run(calls);
    }

    /**
     * Asserts the lines that the run printed starting with prefix, in order.
     */
    protected static void assertPrinted(List<String> lines, String prefix, String... expected) {
        assertEquals(Arrays.stream(expected).map(line -> line.replace('\'', '"')).collect(Collectors.toList()),
                lines.stream().filter(line -> line.startsWith(prefix)).collect(Collectors.toList()));
    }

    /**
     * A script callback that keeps what it gets.
     */
    protected static UniJSCallback into(List<Object> answers) {
        return new UniJSCallback() {
            @Override
            public void invoke(Object data) {
                answers.add(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                answers.add(data);
            }
        };
    }
}
