/*
 * Reads header lines from the source until an empty line and returns them as name/value pairs
 * collected by an s.a_2 builder. Each line is read with the remaining headerLimit, whose first
 * value is 262144. The line's length is then subtracted, so the budget shrinks over every line
 * this reader takes.
 */
package app.net.headers;

import app.analytics.s;

import java.io.IOException;

import ng.h;

import tf.m_2;

public final class HeaderReader {
  public final h source;
  public long headerLimit;

  public HeaderReader(h source){
    super();
    this.source = source;
    this.headerLimit = 262144L;
  }

  public final s readHeaders() throws IOException {
    s.a_2 headers = new s.a_2();

    while(true) {
      String line = this.source.u(this.headerLimit);
      this.headerLimit -= (long)line.length();
      if (line.length() == 0) {
        return headers.c();
      }

      // The colon is searched from index 1, so a leading colon is not taken as the separator.
      int index = m_2.A(line, ':', 1, false, 4);
      if (index != -1) {
        String name = line.substring(0, index);
        String value = line.substring(index + 1);
        headers.b(name, value);
      } else if (line.charAt(0) == ':') {
        line = line.substring(1);
        headers.b("", line);

      } else {
        headers.b("", line);
      }
    }
  }
}
