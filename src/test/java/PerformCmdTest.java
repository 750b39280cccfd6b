/*
 * Tests that PerformCmd.execCommand returns the exit code and captures both streams. Each captured
 * line is preceded by "\n", so "a" then "b" gives "\na\nb".
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PerformCmdTest
{
  @Test
  public void capturesExitCodeAndBothStreams()
  {
    PerformCmd cmd = new PerformCmd();
    int exit = cmd.execCommand(new String[] { "sh", "-c", "echo a; echo b; echo oops >&2; exit 3" }, null);
    assertEquals(3, exit);
    assertEquals("\na\nb", cmd.getOut());
    assertEquals("\noops", cmd.getErr());
  }

  @Test
  public void commandThatCannotStartGivesMinusOne()
  {
    PerformCmd cmd = new PerformCmd();
    // A command that cannot start gives -1, an "ERROR:" text on the error side, and empty output.
    assertEquals(-1, cmd.execCommand(new String[] { "no-such-command-here" }, null));
    assertTrue(cmd.getErr(), cmd.getErr().startsWith("ERROR:"));
    assertEquals("", cmd.getOut());
  }
}
