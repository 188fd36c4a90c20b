/*
 * Starts "sh", or "su" when isRoot is set, writes the command and an exit line to its stdin, then
 * reads stdout fully and stderr fully before waiting for the exit code. The process is destroyed
 * in every case, and the result is built from whatever was collected. result stays -1 when an
 * exception ends the run before waitFor returns.
 */
package com.obratec.ting.android.xmutil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Runs one shell command ("su" when isRoot) and collects its exit code and output.
 */
public class ShellUtils {

    public static CommandResult execCmd(String command, boolean isRoot) {
        int result = -1;
        StringBuilder successMsg = new StringBuilder();
        StringBuilder errorMsg = new StringBuilder();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes());
            // Without the trailing exit the shell would keep waiting for more input, and the
            // stdout read below would never reach end of stream.
            os.writeBytes("\nexit\n");
            os.flush();
            // Closing stdin also sends end of input to the shell.
            os.close();
            readAll(new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8")), successMsg);
            readAll(new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8")), errorMsg);
            // Only reached after both streams are drained, so the exit code belongs to a process
            // that has finished writing.
            result = process.waitFor();
        } catch (IOException e) {
            // The I/O error text goes into errorMsg alongside any stderr already read, and result
            // stays -1.
            errorMsg.append(e.getMessage());
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller; result stays -1 and the partial output
            // is still returned.
            Thread.currentThread().interrupt();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return new CommandResult(result, successMsg.toString(), errorMsg.toString());
    }

    private static void readAll(BufferedReader reader, StringBuilder out) throws IOException {
        String line;
        while ((line = reader.readLine()) != null) {
            // Lines are joined with '\n' and no newline follows the last one. For example, output
            // "a" then "b" gives "a\nb".
            if (out.length() > 0) {
                out.append('\n');
            }
            out.append(line);
        }
        reader.close();
    }

    /**
     * Public mutable fields: result is the exit code, or -1 on failure, and the two strings hold
     * the joined stdout and stderr.
     */
    public static class CommandResult {
        public int result;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
