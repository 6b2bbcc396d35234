/**
 * Splits a string into fields on a delimiter string, reading them one at a time through nextField
 * while moreFields is true. A field that starts with '%' has the mark stripped and is flagged, and
 * the flag can be read with specialField right after the call.
 */
class StringParser
{
  private int pos;
  private int len;
  private boolean more;
  private boolean special;
  private String str;
  private String delim;

  public StringParser( String s, String d)
  {
    str = new String( s);
    len = str.length();
    delim = new String( d);
    // An empty input has no fields, so count returns 0 and moreFields starts false.
    more = len > 0;
    pos = 0;
  }

  public int count()
  {
    int c, p;

    if ( !more)
    {
      return 0;
    }
    // The field count is the number of delimiter hits plus one; for example, "a,b," with "," gives
    // 3.
    c = 1;
    p = str.indexOf( delim, 0);
    while ( p >= 0)
    {
      ++c;
      p = str.indexOf( delim, p + 1);
    }
    return c;
  }

  public boolean moreFields()
  {
    return more;
  }

  public boolean specialField()
  {
    return special;
  }

  public String nextField()
  {
    int p;
    String s;

    p = str.indexOf( delim, pos);
    if ( p < 0)
    {
      p = len;
    }
    special = ( pos < len) && ( str.charAt( pos) == '%');
    if ( special)
    {
      ++pos;
    }
    s = new String( str.substring( pos, p));
    pos = p + 1;
    // more turns false once the last field, which has no delimiter after it, has been consumed;
    // for example, "a,%b" yields "a" and then "b" with special set.
    more = p != len;
    return s;
  }
}
