/*
 * Static helpers that build strings from prefixes, numbers and objects through StringBuilder or
 * concatenation, plus a few that handle a Parcel, a RemoteException and index-checked list reads.
 * Methods that take a StringBuilder change it in place, and most return its whole text afterwards,
 * not just the added part; appendWithLong and appendParts return nothing. Both append and + write
 * a null string or object as "null".
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.recyclerview.widget.RecyclerView;

import app.gms.adsutil.AdsLog;
import app.gms.dynamic.ObjectWrapper;
import app.gms.fields.ValueKind;
import app.gms.internal.ListChecks;
import app.support.UiComponent;

import java.lang.reflect.Type;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {
   public static String joinWithCapacity(int capacity, String prefix, long value, String suffix) {
      // capacity only sizes the starting buffer and the builder grows past it, so
      // joinWithCapacity(2, "id=", 42L, ";") still returns "id=42;".
      return (new StringBuilder(capacity)).append(prefix).append(value).append(suffix).toString();
   }

   public static String appendViewText(RecyclerView view, StringBuilder stringBuilder) {
      // The returned string is the builder's whole content, including anything it held before
      // exceptionLabel's text.
      stringBuilder.append(view.exceptionLabel());
      return stringBuilder.toString();
   }

   public static int sumFour(int first, int second, int third, int fourth) {
      // int addition wraps on overflow, so sumFour(Integer.MAX_VALUE, 1, 0, 0) returns
      // Integer.MIN_VALUE.
      return first + second + third + fourth;
   }

   public static int scaleAndAdd(int value, int multiplier, int divisor, int addend) {
      // The multiply happens before the divide, so 7 * 3 / 2 + 1 gives 11, not 4 + 1. A divisor of
      // zero throws ArithmeticException.
      return (value * multiplier / divisor + addend);
   }

   /**
    * Appends the class's simple name twice, with one text between them and one after; the
    * builder is changed in place.
    */
   public static String appendClassNames(Class c, StringBuilder stringBuilder, String between, String after) {
      stringBuilder.append(c.getSimpleName());
      stringBuilder.append(between);
      stringBuilder.append(c.getSimpleName());
      stringBuilder.append(after);
      return stringBuilder.toString();
   }

   public static String concatWithInt(String prefix, int value) {
      // The int is written in decimal, so concatWithInt("n=", -5) gives "n=-5".
      return prefix + value;
   }

   public static String concatWithIntBetween(String prefix, int value, String suffix) {
      return prefix + value + suffix;
   }

   public static String concatWithInts(String first, int firstValue, String second, int secondValue) {
      return first + firstValue + second + secondValue;
   }

   public static String concatWithObject(String prefix, UiComponent component, String suffix) {
      // component is written through its toString, or as "null" when it is null.
      return prefix + component + suffix;
   }

   public static String concatTwo(String first, String second) {
      return first + second;
   }

   public static String concatThree(String first, String second, String third) {
      return first + second + third;
   }

   public static String concatWithType(String prefix, Type type) {
      // The Type is written through toString, which for a Class adds a kind word, so "x" with
      // String.class gives "xclass java.lang.String".
      return prefix + type;
   }

   public static String appendTwo(StringBuilder stringBuilder, String first, String second) {
      stringBuilder.append(first);
      stringBuilder.append(second);
      return stringBuilder.toString();
   }

   public static String appendThree(StringBuilder stringBuilder, String first, String second, String third) {
      stringBuilder.append(first);
      stringBuilder.append(second);
      stringBuilder.append(third);
      return stringBuilder.toString();
   }

   public static int hashMix(String str, int offset, int multiplier) {
      // With ("a", 1, 31) this is (1 + 97) * 31 = 3038. The sum and product wrap on int overflow,
      // and a null str throws NullPointerException.
      return (offset + str.hashCode()) * multiplier;
   }

   public static String appendFour(StringBuilder stringBuilder, String first, String second, String third, String fourth) {
      stringBuilder.append(first);
      stringBuilder.append(second);
      stringBuilder.append(third);
      stringBuilder.append(fourth);
      return stringBuilder.toString();
   }

   public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder stringBuilder, String suffix) {
      // getPositionDescription gives the parser's current location in the XML, so the suffix
      // follows a note of where parsing stands.
      stringBuilder.append(xmlPullParser.getPositionDescription());
      stringBuilder.append(suffix);
      return stringBuilder.toString();
   }

   public static StringBuilder buildFormatted(int capacity, String first, int firstValue, String second, int secondValue) {
      // Returns the builder rather than a String so callers can keep appending;
      // buildFormattedWithInts does the same steps and ends in toString.
      return (new StringBuilder(capacity)).append(first).append(firstValue).append(second).append(secondValue);
   }

   public static StringBuilder newBuilder(String text) {
      // OaidTask starts its "support: " summary here and then extends it with appendParts.
      return new StringBuilder().append(text);
   }

   public static StringBuilder newBuilderWithInt(String prefix, int value, String suffix) {
      return (new StringBuilder()).append(prefix).append(value).append(suffix);
   }

   public static StringBuilder newBuilderPair(String first, String second) {
      return (new StringBuilder()).append(first).append(second);
   }

   public static void appendWithLong(StringBuilder stringBuilder, String prefix, long value, String suffix) {
      stringBuilder.append(prefix);
      stringBuilder.append(value);
      stringBuilder.append(suffix);
   }

   public static void appendParts(StringBuilder stringBuilder, String first, String second, String third, String fourth) {
      // OaidTask calls this twice to lay out the support, OAID and VAID lines, one part after
      // another.
      stringBuilder.append(first);
      stringBuilder.append(second);
      stringBuilder.append(third);
      stringBuilder.append(fourth);
   }

   public static RemoteException createRemoteException(String message, Throwable t) {
      // The message and t go only to AdsLog.error; the returned RemoteException carries neither,
      // and the caller has to throw it.
      AdsLog.error(message, t);
      return new RemoteException();
   }

   public static ObjectWrapper readInterface(Parcel parcel) {
      ObjectWrapper result = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
      // The parcel is recycled right after the binder is read, so the caller must not use it
      // again.
      parcel.recycle();
      return result;
   }

   public static Object getChecked(ValueKind kind, int checkedIndex, List list, int index) {
      // The check runs on checkedIndex while the read uses index; both are expected to refer to
      // the same slot.
      ListChecks.checkIndex(kind.name(), checkedIndex, list);
      return list.get(index);
   }

   public static String buildPair(int capacity, String prefix, int value) {
      // Same steps as joinWithCapacity but for an int and with no suffix: buildPair(8, "v", 3)
      // returns "v3".
      return (new StringBuilder(capacity)).append(prefix).append(value).toString();
   }

   public static String buildFormattedWithInts(int capacity, String first, int firstValue, String second, int secondValue) {
      return (new StringBuilder(capacity)).append(first).append(firstValue).append(second).append(secondValue).toString();
   }
}
