/*
 * Serves a message's bytes once, either as an InputStream or by writing them straight to an
 * OutputStream. The content starts in source. The first read that cannot take it whole copies it
 * into byteStream, and from then on every call works off that stream. Whichever path uses the data
 * clears the field it read from, so the bytes are handed out only once.
 */
package app.bytes;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

import common.Preconditions;

import app.session.SizedSource;
import app.session.WritableStream;

import message.ByteContent;
import message.ByteSinkFactory;
import message.ByteWriters;
import message.Registry;

public final class MessageInputStream extends InputStream implements WritableStream, SizedSource {
   /**
    * Holds the content until it is first used and is null afterwards; each method tests it for
    * null to choose its path.
    */
   public ByteContent source;
   public final ByteSinkFactory<?> sink;
   public ByteArrayInputStream byteStream;

   public MessageInputStream(ByteContent source, ByteSinkFactory<?> sink) {
      super();
      this.source = source;
      this.sink = sink;
   }

   @Override
   public final int writeTo(OutputStream outputStream) throws IOException {
      int written;
      if (source != null) {
         // The size is taken before writing because source is cleared right after, and it becomes
         // the returned count.
         written = source.size();
         source.writeTo(outputStream);
         source = null;
      } else {
         if (byteStream == null) {
            return 0;
         }

         InputStream is = byteStream;
         Registry registry = MessageUtils.registry;
         Preconditions.checkNotNull(outputStream, "outputStream cannot be null!");
         byte[] buffer = new byte[8192];
         long total = 0L;
         int read;
         while ((read = is.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
            total += (long)read;
         }
         // The running total is a long but is narrowed to int for the return value.
         written = (int)total;
         byteStream = null;
      }

      return written;
   }

   @Override
   public final int available() {
      if (source != null) {
         return source.size();
      } else {
         return byteStream != null ? byteStream.available() : 0;
      }
   }

   @Override
   public final int read() {
      if (source != null) {
         byteStream = new ByteArrayInputStream(source.toByteArray());
         source = null;
      }

      return byteStream != null ? byteStream.read() : -1;
   }

   @Override
   public final int read(byte[] b, int off, int len) throws IOException {
      if (source != null) {
         int size = source.size();
         if (size == 0) {
            source = null;
            byteStream = null;
            return -1;
         }

         // When the caller's space fits the whole content, it is written straight into b at off
         // with no copy. For example, size 100 and len 200 returns 100, and the next call returns
         // -1 because both fields are now null.
         if (len >= size) {
            Logger logger = ByteWriters.logger;
            ByteWriters.WritableBuffer buf = new ByteWriters.WritableBuffer(b, off, size);
            this.source.write(buf);
            if (buf.remaining() != 0) {
               throw new IllegalStateException("Did not write as much data as expected.");
            }

            this.source = null;
            this.byteStream = null;
            return size;
         }

         // Otherwise the content is copied into byteStream so it can be handed out in pieces. With
         // size 100 and len 40, this call returns 40 and 60 bytes stay buffered.
         byteStream = new ByteArrayInputStream(source.toByteArray());
         source = null;
      }

      return byteStream != null ? byteStream.read(b, off, len) : -1;
   }
}
