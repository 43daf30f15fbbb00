/*
 * We check that an Id parsed from its own toString is equal and compares as zero, and that parse
 * refuses a malformed string with IllegalArgumentException.
 */
package assignment2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import org.junit.jupiter.api.Test;

class IdTest
{
  @Test
  void parsesWhatItWritesOutAndRefusesMalformed()
  {
    Id id = Id.createUniqueId();
    Id rhs = Id.parse(id.toString());
    assertEquals(id, rhs);
    assertEquals(0, id.compareTo(rhs));
    try
    {
      Id.parse("not-an-id");
      fail();
    }
    catch (IllegalArgumentException e)
    {
      // This should happen.
    }
  }
}
