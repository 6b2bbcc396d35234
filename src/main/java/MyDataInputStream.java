/*
 * Reads length-prefixed strings from a byte stream and decodes them with the given charset name.
 */
import java.io.DataInputStream;
import java.io.InputStream;

class MyDataInputStream extends DataInputStream
{
  public MyDataInputStream( InputStream in)
  {
    super( in);
  }

  public String getLine( String file_charset)
  {
    int b, n = 0;
    String s = null;
    byte[] buf;

    // The length uses 7 bits per byte, high byte first, and a set top bit means another byte
    // follows; for example, 0x81 0x05 gives 1*128+5 = 133.
    try
    {
      /* reading size: */
      do
      {
        b = readByte();
        n += ( b & 0x7f);
        if ( b < 0)
        {
          n *= 128;
        }
      } while ( b < 0);

      buf = new byte[n];
      readFully( buf, 0, n);
      s = new String( buf, file_charset);
    }
    catch ( Exception e)
    {}

    // This is null if reading or decoding threw any exception.
    return s;
  }
}
