import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/** The order matters: the first job test sees the splash, and Exit ends the shared MIDlet. */
@RunWith(Suite.class)
@Suite.SuiteClasses({JobsTest.class, RulesTest.class, ExitTest.class})
public class AllTests {
}
