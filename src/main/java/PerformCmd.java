import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Perform the indicated (non-interactive) command.
 */
public class PerformCmd {
    
    private String execErr = "";
    private String execOut = "";
    
    private void setOut(String out) {
            execOut = out;
    }
    
    public String getOut() {
            return(execOut);
    }
    
    private void setErr(String err) {
            execErr = err;
    }
    
    public String getErr() {
            return(execErr);
    }
    
    // Runs the given command with the given environment and returns
    // its exit value. A return of -1 indicates error.
    public int execCommand(String[] cmd, String[] envRef) {
            // A failed exec returns -1; otherwise the value is the process exit code.
            int retval = 1;
            String errorString = "";
            
            setErr("");
            setOut("");
            
            try {
                    Process p = Runtime.getRuntime().exec(cmd, envRef);
                    // Capture STDERR and STDOUT.
                    StreamGobbler errorGobbler = 
                    new StreamGobbler(this, p.getErrorStream(), "ERROR" );
                    StreamGobbler outputGobbler = 
                    new StreamGobbler(this, p.getInputStream(), "OUTPUT");
                    // start gobblers
                    errorGobbler.start();
                    outputGobbler.start();  

                    // The gobblers must be joined after waitFor, or the captured text may still be
                    // incomplete when read.
                    if (p != null) {
                        p.waitFor();   
                        // wait for output, or you get zero length results.
                        outputGobbler.join();
                        errorGobbler.join();
                        setErr(errorGobbler.getErrata());
                        setOut(outputGobbler.getErrata());
                    }
                    retval = p.exitValue();
            } catch (Exception e) {
                    setErr( "ERROR:" + e.getMessage());
                    retval = -1;
                    e.printStackTrace();
            }
            return (retval);
    }
    // end execCommand
    
    /**
     * Reads stderr or stdout of the process into a string, one
     * newline-prefixed entry per line.
     */
    static class StreamGobbler extends Thread
    {
            InputStream is;
            String type;
            String data;
            
            /**
             * The PerformCmd argument is not stored.
             */
            StreamGobbler(PerformCmd cmd, InputStream is, String type){
                this.is = is;
                this.type = type;
                this.data = "";
            }
            
            /**
             * Return the output from the stream.
             */
            String getErrata() {
                    return(data);
            }
            
            public void run()
            {
                try
                {
                    InputStreamReader isr = new InputStreamReader(is);
                    BufferedReader br = new BufferedReader(isr);
                    
                    String line=null;
                    
                    // Each line is stored with a leading newline; for example the lines "a" and
                    // "b" give "\na\nb".
                    while ( (line = br.readLine()) != null)
                        data += ("\n" + line );
                    br.close();
                } catch (IOException ioe)
                {
                    ioe.printStackTrace();  
                }
            }
    }
}
