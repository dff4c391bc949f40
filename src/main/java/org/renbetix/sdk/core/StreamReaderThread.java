/*
 * Thread that drains an input stream line by line into a StringBuilder. Read output only after
 * join() returns, because the builder is filled on this thread and StringBuilder is not
 * synchronized.
 */
package org.renbetix.sdk.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

final class StreamReaderThread extends Thread {
    private final BufferedReader reader;
    final StringBuilder output;
    
    public StreamReaderThread(final InputStream inputStream) {
        reader = new BufferedReader(new InputStreamReader(inputStream));
        output = new StringBuilder();
    }
    
    public final void run() {
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so a separator is appended after each line.
                output.append(line + new String(new byte[] { 10 }, 0).intern());
            }
            reader.close();
        }
        catch (final IOException ex) {}
    }
}
