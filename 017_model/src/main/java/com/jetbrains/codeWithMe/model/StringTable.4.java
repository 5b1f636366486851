package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StringTable {
  private static final Object[] entries;
  private static final String[] decodedStrings;
  private static final String[] secondaryStrings;
  private static final String[] tertiaryStrings;

  private static Class resolveClass(long location, long methodId) {
    int element = decodeString(location, methodId);
    Object entry = entries[element];

    if (entry instanceof String) {
      try {
        entry = Class.forName(decodedStrings[element]);
        entries[element] = entry;
      }
      catch (Exception e) {
        throw new RuntimeException(e.toString());
      }

    }

    return (Class)entry;
  }

  private static Field findDeclaredField(Class tClass, String name, Class type) {
    Field[]              fields               = tClass.getDeclaredFields();
    for (int i = 0, size = fields.length; i < size; i++) {
      Field field = fields[i];
      if (field.getName().equals(name) && field.getType() == type) {
        return field;
      }
    }

    return null;
  }

  private static Field findField(Class tClass, String name, Class type) {
    Field field = findDeclaredField(tClass, name, type);
    if (field != null) return field;

    Class[] superInterfaces = tClass.getInterfaces();
    if (superInterfaces != null) {
      for (int i = 0; i < superInterfaces.length; i++) {
        field = findField(superInterfaces[i], name, type);
        if (field != null) return field;
      }
    }
    return null;
  }

  public static Field resolveField(long location, long methodId) {
    int element = decodeString(location, methodId);
    Object entry = entries[element];
    if (entry instanceof String) {
      // key layout: owner id, field name and type id separated by '\b'; ids are base 36
      String key = decodedStrings[element];
      int fs1 = key.indexOf('\u0008');
      String owner = key.substring(0, fs1);
      int fs2 = key.indexOf('\u0008', fs1 + 1);
      String name = key.substring(fs1 + 1, fs2);
      String type = key.substring(fs2 + 1);

      Class ownerClass = resolveClass(Long.parseLong(owner, 36), 0);
      Class typeClass = resolveClass(Long.parseLong(type, 36), 0);

      Class tClass = ownerClass;
      for (; ; ) {
        Field field = findDeclaredField(tClass, name, typeClass);
        if (field != null) {
          entries[element] = field;
          return field;
        }

        Class[] superInterfaces = tClass.getInterfaces();
        if (superInterfaces != null) {
          for (int i = 0; i < superInterfaces.length; i++) {
            field = findField(superInterfaces[i], name, typeClass);
            if (field != null) {
              entries[element] = field;
              return field;
            }
          }
        }

        if (tClass.getName().equals("java.lang.Object")) {
          StringBuffer msg = new StringBuffer();
          msg.append("NoSuchFieldException in ").append(ownerClass.getName()).append(' ').append(typeClass.getName())
            .append(' ').append(name);
          throw new RuntimeException(msg.toString());
        }

        tClass = tClass.getSuperclass();
        if (tClass == null) tClass = resolveClass(193868243172781L, 0L);
      }
    }
    else {
      return (Field)entry;
    }
  }

  private static Method findDeclaredMethod(Class tClass, String name, Class retType, int paramSize, Class[] param) {
    Method[] methods = tClass.getDeclaredMethods();
    for (int i = 0, size = methods.length; i < size; i++) {
      Method method = methods[i];
      if (method.getName().equals(name) && method.getReturnType() == retType) {
        Class[] mParam = method.getParameterTypes();
        if (mParam.length == paramSize) {
          boolean match = true;
          for (int k = 0; k < paramSize; k++) {
            if (mParam[k] != param[k]) {
              match = false;
              break;
            }
          }
          if (match) {
            return method;
          }
        }
      }
    }

    return null;
  }

  private static Method findMethod(Class tClass, String name, Class retType, int paramSize, Class[] param) {
    Method method = findDeclaredMethod(tClass, name, retType, paramSize, param);
    if (method != null) return method;

    Class[] superInterfaces = tClass.getInterfaces();
    if (superInterfaces != null) {
      for (int i = 0; i < superInterfaces.length; i++) {
        method = findMethod(superInterfaces[i], name, retType, paramSize, param);
        if (method != null) return method;
      }
    }
    return null;
  }

  public static Method resolveMethod(long location, long methodId) {
    int element = decodeString(location, methodId);
    Object entry = entries[element];
    if (entry instanceof String) {
      String key = decodedStrings[element];
      int fs1 = key.indexOf('\u0008');
      String owner = key.substring(0, fs1);
      int fs2 = key.indexOf('\u0008', fs1 + 1);
      String name = key.substring(fs1 + 1, fs2);

      Class ownerClass = resolveClass(Long.parseLong(owner, 36), 0);

      // count types
      int c = -1, last = 0;
      int temp = fs2;
      do {
        c++;
        temp++;
      }
      while ((temp = key.indexOf('\u0008', temp)) > -1);
      // all types but the last are parameters, the last is the return type
      int paramSize = c - 1;
      Class[] param = new Class[paramSize];
      Class retType = null;

      int prev = fs2 + 1;
      for (int i = 0; i < c; i++) {
        last = key.indexOf('\u0008', prev);
        String type = key.substring(prev, last);
        retType = resolveClass(Long.parseLong(type, 36), 0);
        if (i < paramSize) param[i] = retType;
        prev = last + 1;
      }

      Class tClass = ownerClass;
      for (; ; ) {
        Method method = findDeclaredMethod(tClass, name, retType, paramSize, param);
        if (method != null) {
          entries[element] = method;
          return method;
        }

        if (tClass.getName().equals("java.lang.Object")) break;

        tClass = tClass.getSuperclass();
        if (tClass == null) {
          resolveClass(193868243172781L, 0L);
          break;
        }
      }

      tClass = ownerClass;
      for (; ; ) {
        Class[] superInterfaces = tClass.getInterfaces();
        if (superInterfaces != null) {
          for (int i = 0; i < superInterfaces.length; i++) {
            Method method = findMethod(superInterfaces[i], name, retType, paramSize, param);
            if (method != null) {
              entries[element] = method;
              return method;
            }
          }
        }

        if (tClass.getName().equals("java.lang.Object")) break;

        tClass = tClass.getSuperclass();
        if (tClass == null) tClass = resolveClass(193868243172781L, 0L);
      }

      StringBuffer msg = new StringBuffer();
      msg.append("NoSuchMethodException in ").append(ownerClass.getName()).append(' ').append(retType.getName()).append(
        ' ').append(name).append('(');
      for (int i = 0; i < paramSize; i++) {
        msg.append(param[i].getName());
        if (i + 1 < paramSize) msg.append(", ");
      }
      msg.append(')');
      throw new RuntimeException(msg.toString());
    }
    else {
      return (Method)entry;
    }
  }

  public static Object[] pack() {
    return new Object[0];
  }

  public static Object[] pack(boolean arg0) {
    return new Object[]{arg0};
  }

  public static Object[] pack(long arg0) {
    return new Object[]{arg0};
  }

  public static Object[] pack(int arg0) {
    return new Object[]{arg0};
  }

  public static Object[] pack(Object arg0) {
    return new Object[]{arg0};
  }

  public static Object[] pack(Object arg0, int arg1, int arg2, short arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, Object arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(Object arg0, long arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(int arg0, int arg1, short arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, int arg3, int arg4, short arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(int arg0, long arg1, int arg2, short arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, int arg1, int arg2, short arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, Object arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(long arg0, Object arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(int arg0, Object arg1, int arg2, short arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(int arg0, int arg1, short arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(int arg0, boolean arg1, int arg2, short arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, boolean arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(Object arg0, int arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(boolean arg0, long arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(int arg0, long arg1, int arg2, Object arg3, short arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(long arg0, boolean arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(Object arg0, Object arg1, long arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, boolean arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(boolean arg0, long arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(long arg0, Object arg1, boolean arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, int arg1, Object arg2, int arg3, short arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, boolean arg1, long arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(long arg0, Object arg1, boolean arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(int arg0, int arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(Object arg0, boolean arg1, boolean arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(int arg0, int arg1, short arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(int arg0, int arg1, Object arg2, short arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, int arg1, int arg2, Object arg3, short arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3, Object arg4, Object arg5, Object arg6,
                              long arg7, boolean arg8) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8};
  }

  public static Object[] pack(Object arg0, Object arg1, int arg2, int arg3, Object arg4, int arg5, short arg6, long arg7,
                              Object arg8, Object arg9) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9};
  }

  public static Object[] pack(Object arg0, Object arg1, long arg2, Object arg3, Object arg4, Object arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg0, Object arg1, int arg2, long arg3, Object arg4, long arg5, int arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2, int arg3, Object arg4, long arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(boolean arg0, boolean arg1, boolean arg2, int arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(int arg0, int arg1, Object arg2, short arg3, boolean arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg0, Object arg1, int arg2, short arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, Object arg1, int arg2, long arg3, int arg4, short arg5, Object arg6, Object arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2, long arg3, long arg4, Object arg5, Object arg6, Object arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2, Object arg3, int arg4, Object arg5, Object arg6, Object arg7, long arg8) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8};
  }

  public static Object[] pack(int arg0, int arg1, short arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, long arg1, long arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, int arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2, boolean arg3, Object arg4, Object arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg0, boolean arg1, long arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg0, int arg1, boolean arg2, short arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(int arg0, int arg1, int arg2, short arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, Object arg1, int arg2, int arg3, int arg4, short arg5, boolean arg6, boolean arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(long arg0, long arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(int arg0, Object arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(int arg0, Object arg1, Object arg2, int arg3, short arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(boolean arg0, boolean arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(int arg0, int arg1, Object arg2, short arg3, Object arg4, Object arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3, boolean arg4, long arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, Object arg1, int arg2, int arg3, short arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(boolean arg0, long arg1, boolean arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(long arg0, boolean arg1, boolean arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(Object arg0, boolean arg1, Object arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, long arg1, boolean arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(int arg0, int arg1, Object arg2, short arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(long arg0, int arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(int arg0, int arg1, boolean arg2, Object arg3, short arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, boolean arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(Object arg0, Object arg1, long arg2, Object arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(long arg0, long arg1) {
    return new Object[]{arg0, arg1};
  }

  public static Object[] pack(int arg0, int arg1, short arg2, long arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg0, int arg1, long arg2, short arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(long arg0, long arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, long arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(boolean arg0, int arg1, int arg2, short arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, boolean arg1, int arg2, int arg3, short arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg0, int arg1, Object arg2, short arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, int arg1, int arg2, Object arg3, short arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, int arg4, Object arg5, long arg6, long arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(boolean arg0, int arg1, boolean arg2, int arg3, boolean arg4, short arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(boolean arg0, Object arg1, int arg2, int arg3, short arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, Object arg1, boolean arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(int arg0, int arg1, Object arg2, Object arg3, short arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg0, Object arg1, int arg2, long arg3, short arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, boolean arg1, Object arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3, Object arg4, boolean arg5, Object arg6, Object arg7,
                              Object arg8, Object arg9, Object arg10) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10};
  }

  public static Object[] pack(Object arg0, Object arg1, int arg2, int arg3, Object arg4, short arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(int arg0, Object arg1, int arg2, Object arg3, Object arg4, short arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, Object arg1, boolean arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, int arg3, int arg4, short arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg0, int arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(Object arg0, int arg1, int arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2, Object arg3, int arg4, Object arg5, long arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(long arg0, Object arg1, int arg2, Object arg3, long arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, Object arg1, long arg2, boolean arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, Object arg1, boolean arg2, int arg3, int arg4, short arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(long arg0, Object arg1, Object arg2, boolean arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg0, Object arg1, int arg2, Object arg3, Object arg4, boolean arg5, short arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, long arg3, Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(Object arg0, long arg1, Object arg2, boolean arg3, Object arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, long arg1, boolean arg2, Object arg3, boolean arg4, Object arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, boolean arg1, int arg2, int arg3, Object arg4, short arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(Object arg0, boolean arg1, Object arg2, long arg3, Object arg4, boolean arg5, Object arg6) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6};
  }

  public static Object[] pack(long arg0, Object arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(long arg0, boolean arg1, Object arg2, Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, long arg5, Object arg6,
                              boolean arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(int arg0, Object arg1, Object arg2, int arg3, short arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg0, Object arg1, Object arg2, Object arg3, int arg4, Object arg5, short arg6, boolean arg7) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
  }

  public static Object[] pack(Object arg0, int arg1, int arg2, short arg3, Object arg4, int arg5, int arg6, boolean arg7,
                              Object arg8) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8};
  }
}
