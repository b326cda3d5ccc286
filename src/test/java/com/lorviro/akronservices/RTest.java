/*
 * Checks by reflection that each field of each nested class of R holds an int with top byte 0x7f,
 * that one nested class shares a single second byte no other class uses, and that no value
 * repeats.
 */
package com.lorviro.akronservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
  @Test
  public void eachTypeHasItsOwnTypeByteAndNoIdRepeats() throws IllegalAccessException {
    Map<Integer, String> typeOwners = new HashMap<>();
    Map<Integer, String> idOwners = new HashMap<>();
    Class<?>[] types = R.class.getDeclaredClasses();
    assertNotEquals(0, types.length);
    for (Class<?> type : types) {
      Integer typeByte = null;
      for (Field field : type.getDeclaredFields()) {
        String name = type.getSimpleName() + "." + field.getName();
        int id = field.getInt(null);
        // Unsigned shift isolates the top byte, e.g. 0x7f010005 gives 0x7f.
        assertEquals(name, 0x7f, id >>> 24);
        // Second byte, e.g. 0x7f010005 gives 0x01.
        int fieldTypeByte = (id >>> 16) & 0xff;
        if (typeByte == null) {
          typeByte = fieldTypeByte;
          // A non-null put result means another class already claimed this byte.
          assertNull(name, typeOwners.put(typeByte, type.getSimpleName()));
        }
        assertEquals(name, (int) typeByte, fieldTypeByte);
        assertNull(name, idOwners.put(id, name));
      }
      // Fails for a nested class with no fields.
      assertTrue(type.getSimpleName(), typeByte != null);
    }
  }
}
