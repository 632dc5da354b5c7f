package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Resolves classes, fields and methods from encoded table entries and caches
 * the results by index.
 * 
 * A class is encoded as qualified class name.
 * 
 * Class references inside other entries are base-36 ids.
 * 
 * A method is encoded as <owner_class><8><name><8><param1_class><8>...<paramN_class><8><return_class><8>
 * 
 * A field is encoded as <owner_class><8><name><8><field_class>
 * 
 */
public class ReflectionTable {

  /**
   * Resolve the class
   */
  private static Class resolveClass(long codedString, long decodedString) {
    int index = decodeString(codedString,decodedString);
    Object cached = cache[index];
    if (cached instanceof String) {
      try {
        Class result = Class.forName(names[index]);
        cache[index] = result;
        return result;
      }catch (Exception exc){
        throw new RuntimeException(exc.toString());
      }
    }else{
      return (Class) cached;
    }
  }

  /**
   * Find the given field among the fields declared by the owner
   */
  private static Field findDeclaredField(Class owner, String name, Class type) {
    Field [] fields = owner.getDeclaredFields();
    for (Field field : fields){
      if (field.getName().equals(name) && field.getType() == type){
        return field;
      }
    }
    return null;
  }

  /**
   * Find the given field, including in superinterfaces
   */
  private static Field findField(Class owner, String name, Class type) {
    Field field = findDeclaredField(owner,name,type);
    if (field != null) {
      return field;
    }else{
      Class[] interfaces = owner.getInterfaces();
      if (interfaces != null) {
        for (int i = 0; i < interfaces.length; i++) {
          field = findField(interfaces[i], name, type);
          if (field != null) {
            return field;
          }
        }
      }
    }
    return null;
  }


  /**
   * Find the requested Field
   */
  public static Field resolveField(long codedString, long decodedString) {
    int index = decodeString(codedString, decodedString);
    Object cached = cache[index];
    if (cached instanceof String) {
      String encoding = names[index];
      int start = 0;
      int end = encoding.indexOf(8);
      Class owner = resolveClass(Long.parseLong(encoding.substring(start, end),36),0);
      start = end+1;
      end = encoding.indexOf(8,start);
      String name = encoding.substring(start,end);
      start = end+1;
      Class type = resolveClass(Long.parseLong(encoding.substring(start),36),0);
      Class searchClass = owner;
      do {
        Field field = findDeclaredField(searchClass,name,type);
        if (field != null) {
          cache[index] = field;
          return field;
        }
        Class[] interfaces = searchClass.getInterfaces();
        if (interfaces != null) {
          for (int i = 0; i < interfaces.length; i++) {
            field = findField(interfaces[i], name, type);
            if (field != null) {
              cache[index] = field;
              return field;
            }
          }
        }
        if (searchClass.getName().equals("java.lang.Object")) {
          StringBuffer msg = new StringBuffer();
          msg.append("NoSuchFieldException in ").append(owner.getName()).append(' ').append(type.getName()).append(' ').append(name);
          throw new RuntimeException(msg.toString());
        }
        searchClass = searchClass.getSuperclass();
        if (searchClass == null) {
          searchClass = resolveClass(73804580499879L,0);
        }
      }while (true);
    }else {
      return (Field) cache[index];
    }
  }

  private static Method findDeclaredMethod(Class owner, String name, Class returnType, int argCount, Class [] params) {
    Method [] methods = owner.getDeclaredMethods();
    for (Method method : methods){
      if (method.getName().equals(name) && method.getReturnType() == returnType) {
        Class [] methodParams = method.getParameterTypes();
        if (methodParams.length == argCount ){
          boolean equal = true;
          for (int i = 0; i < argCount; i++) {
            if (methodParams[i] != params[i]) {
              equal = false;
              break;
            }
          }
          if (equal) {
            return method;
          }
        }
      }
    }
    return null;
  }

  private static Method findMethod(Class owner, String name, Class returnType, int argCount, Class [] params) {
    Method method = findDeclaredMethod(owner,name,returnType,argCount,params);
    if (method != null) {
      return method;
    }else{
      Class[] interfaces = owner.getInterfaces();
      if (interfaces != null) {
        for (int i = 0; i < interfaces.length; i++) {
          method = findMethod(interfaces[i], name, returnType, argCount, params);
          if (method != null) {
            return method;
          }
        }
      }
    }
    return null;
  }

  /**
   * Find the requested Method, first in the class hierarchy, then in the interfaces
   */
  public static Method resolveMethod(long codedString, long decodedString) {
    int index = decodeString(codedString, decodedString);
    Object cached = cache[index];
    if (cached instanceof String) {
      String encoding = names[index];
      int start = 0;
      int end = encoding.indexOf(8);
      Class owner = resolveClass(Long.parseLong(encoding.substring(start, end),36),0);
      start = end+1;
      end = encoding.indexOf(8,start);
      String name = encoding.substring(start,end);
      int index8 = end;
      int count = -1;
      do {
        count++;
        index8++;
      }while ((index8 = encoding.indexOf(8,index8))>-1);
      int argCount = count - 1;
      Class [] params = new Class[argCount];
      Class returnType = null;
      start = end+1;
      for(int i = 0; i < count; i++) {
        end = encoding.indexOf(8,start);
        returnType = resolveClass(Long.parseLong(encoding.substring(start,end),36),0);
        if (i < argCount) {
          params[i] = returnType;
        }
        start = end+1;
      }

      Class searchClass = owner;
      Method method = null;
      do {
        method = findDeclaredMethod(searchClass,name,returnType,argCount,params);
        if (method != null) {
          cache[index] = method;
          return method;
        }
        if (searchClass.getName().equals("java.lang.Object")) {
          break;
        }
        searchClass = searchClass.getSuperclass();
        if (searchClass == null) {
          resolveClass(73804580499879L,0);
          break;
        }
      }while(true);

      searchClass = owner;
      do{
        Class [] interfaces = searchClass.getInterfaces();
        if (interfaces != null) {
          for (int i = 0; i < interfaces.length; i++) {
            method = findMethod(interfaces[i], name, returnType, argCount, params);
            if (method != null) {
              cache[index] = method;
              return method;
            }
          }
        }
        if (searchClass.getName().equals("java.lang.Object")) {
          break;
        }
        searchClass = searchClass.getSuperclass();
        if (searchClass == null) {
          searchClass = resolveClass(73804580499879L,0);
        }
      }while(true);
      StringBuffer msg = new StringBuffer();
      msg.append("NoSuchMethodException in ").append(owner.getName()).append(' ').append(returnType.getName()).append(' ').append(name).append('(');
      for (int i = 0; i < argCount; i++){
        msg.append(params[i].getName());
        if (i+1< argCount) {
          msg.append(", ");
        }
      }
      msg.append(')');
      throw new RuntimeException(msg.toString());
    }else {
      return (Method) cache[index];
    }
  }

  private final static Object[] cache;
  private final static String[] names;
  private final static String[] auxStrings;
  private final static String[] extraStrings;



  public static Object[] packArgs(Object obj) {
    return new Object[]{obj};
  }
  public static Object[] packArgs(byte obj, long obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(long obj, Object obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs() {
    return new Object[]{};
  }
  public static Object[] packArgs(Object obj, Object obj2, long obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(long obj) {
    return new Object[]{obj};
  }
  public static Object[] packArgs(int obj) {
    return new Object[]{obj};
  }
  public static Object[] packArgs(Object obj, long obj2, Object obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, long obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(Object obj, Object obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(byte obj, Object obj2, Object obj3, long obj4, boolean obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, long obj2, Object obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(byte obj, Object obj2, Object obj3, long obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(byte obj, Object obj2, long obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(byte obj, long obj2, Object obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(boolean obj, boolean obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(boolean obj, long obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(Object obj, byte obj2, long obj3, boolean obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(long obj, Object obj2, Object obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(long obj, boolean obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, long obj4, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(Object obj, byte obj2, long obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, Object obj2, byte obj3, Object obj4, long obj5, boolean obj6, long obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(boolean obj) {
    return new Object[]{obj};
  }
  public static Object[] packArgs(byte obj, Object obj2, Object obj3, Object obj4, long obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(byte obj, Object obj2, Object obj3, long obj4, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2, byte obj3, Object obj4, long obj5, Object obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(boolean obj, long obj2, boolean obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(long obj, Object obj2, boolean obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, byte obj2, boolean obj3, long obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, byte obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, Object obj2, byte obj3, Object obj4, long obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2, long obj3, Object obj4, Object obj5, Object obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(long obj, Object obj2, Object obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(byte obj, Object obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, Object obj2, byte obj3, long obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(long obj, byte obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, boolean obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(Object obj, int obj2, Object obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, byte obj2, Object obj3, long obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, byte obj2, Object obj3, Object obj4, long obj5, Object obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(long obj, long obj2, Object obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, boolean obj2, boolean obj3, long obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, byte obj4, long obj5, Object obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(Object obj, long obj2, boolean obj3, boolean obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(long obj, Object obj2, boolean obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, byte obj6, long obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(boolean obj, Object obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(byte obj, long obj2, Object obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, int obj2, Object obj3, long obj4, long obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, long obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, long obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, long obj8, boolean obj9) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7, obj8, obj9};
  }
  public static Object[] packArgs(Object obj, Object obj2, int obj3, Object obj4, long obj5, Object obj6, long obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(Object obj, Object obj2, long obj3, int obj4, Object obj5, long obj6, Object obj7, Object obj8) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7, obj8};
  }
  public static Object[] packArgs(Object obj, long obj2, Object obj3, Object obj4, int obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(long obj, Object obj2, Object obj3, boolean obj4, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, long obj6, Object obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(Object obj, byte obj2, Object obj3, Object obj4, long obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, long obj2, Object obj3, int obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, Object obj2, long obj3, Object obj4, Object obj5, int obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(long obj, Object obj2, int obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, Object obj2, int obj3, Object obj4, long obj5, int obj6, long obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(Object obj, Object obj2, int obj3, long obj4, Object obj5, long obj6, Object obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, long obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(boolean obj, boolean obj2, boolean obj3, int obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, long obj2, boolean obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(byte obj, Object obj2, long obj3, boolean obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, boolean obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(byte obj, long obj2, Object obj3, Object obj4, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2, long obj3, long obj4, Object obj5, Object obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(Object obj, byte obj2, Object obj3, long obj4, long obj5, long obj6, Object obj7, Object obj8, Object obj9) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7, obj8, obj9};
  }
  public static Object[] packArgs(Object obj, long obj2, Object obj3, Object obj4, long obj5, int obj6, Object obj7, Object obj8, Object obj9) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7, obj8, obj9};
  }
  public static Object[] packArgs(Object obj, int obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(Object obj, long obj2, long obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, long obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, long obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(Object obj, Object obj2, boolean obj3, Object obj4, Object obj5, Object obj6, long obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, byte obj4, long obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(boolean obj, long obj2, Object obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, boolean obj2, Object obj3, Object obj4, long obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(long obj, int obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(Object obj, Object obj2, int obj3, boolean obj4, byte obj5, long obj6, boolean obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(Object obj, byte obj2, Object obj3, long obj4, Object obj5, Object obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(int obj, Object obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(byte obj, long obj2, int obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, byte obj4, boolean obj5, long obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, long obj2, Object obj3, Object obj4, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(long obj, Object obj2, Object obj3, Object obj4, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2, long obj3, Object obj4, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, boolean obj4, Object obj5, long obj6, boolean obj7, Object obj8, boolean obj9) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7, obj8, obj9};
  }
  public static Object[] packArgs(byte obj, boolean obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(long obj, long obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(long obj, long obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4, long obj5, Object obj6, Object obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(Object obj, long obj2, Object obj3, Object obj4, Object obj5, int obj6, Object obj7, long obj8) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7, obj8};
  }
  public static Object[] packArgs(long obj, Object obj2, boolean obj3, boolean obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, Object obj2, boolean obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, Object obj2, boolean obj3, Object obj4, byte obj5, long obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(Object obj, Object obj2, long obj3, boolean obj4, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, long obj4, boolean obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4, long obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(long obj, Object obj2, Object obj3, boolean obj4, Object obj5, Object obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(long obj, Object obj2, boolean obj3, Object obj4, boolean obj5, Object obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(Object obj, boolean obj2, Object obj3, Object obj4, boolean obj5, long obj6, Object obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(long obj, boolean obj2, boolean obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(long obj, boolean obj2, boolean obj3, boolean obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(boolean obj, Object obj2, byte obj3, long obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(boolean obj, Object obj2, Object obj3, Object obj4, long obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4, boolean obj5, long obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(byte obj, long obj2, boolean obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, long obj2, Object obj3, Object obj4, int obj5, Object obj6, long obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }
  public static Object[] packArgs(Object obj, boolean obj2, Object obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(long obj, Object obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4, boolean obj5, byte obj6, Object obj7, Object obj8, Object obj9, Object obj10, long obj11, Object obj12) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7, obj8, obj9, obj10, obj11, obj12};
  }
  public static Object[] packArgs(Object obj, boolean obj2, byte obj3, long obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(long obj, Object obj2, Object obj3, boolean obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, int obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(int obj, int obj2) {
    return new Object[]{obj, obj2};
  }
  public static Object[] packArgs(Object obj, int obj2, int obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, boolean obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
  }
  public static Object[] packArgs(byte obj, boolean obj2, Object obj3, long obj4, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(boolean obj, byte obj2, long obj3) {
    return new Object[]{obj, obj2, obj3};
  }
  public static Object[] packArgs(byte obj, long obj2, Object obj3, boolean obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, Object obj2, boolean obj3, long obj4, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, obj5};
  }
  public static Object[] packArgs(Object obj, long obj2, Object obj3, boolean obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }
  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, boolean obj7, long obj8) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7, obj8};
  }
}
