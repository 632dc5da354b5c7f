package com.jetbrains.ls.requests;

import com.jetbrains.ls.responses.AbstractResponse;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

/**
 * A licence-server request: a bean whose read/write properties are the parameters sent with its action.
 */
public abstract class AbstractRequest<R extends AbstractResponse> {
  private long salt;
  private String buildNumber;

  protected AbstractRequest() {
  }

  protected AbstractRequest(long salt) {
    this.salt = salt;
  }

  public abstract String getActionName();

  public RequestMethod getRequestMethod() {
    return RequestMethod.GET;
  }

  public long getSalt() {
    return salt;
  }

  public void setSalt(long salt) {
    this.salt = salt;
  }

  public String getBuildNumber() {
    return buildNumber;
  }

  public void setBuildNumber(String buildNumber) {
    this.buildNumber = buildNumber;
  }

  public String getPropertyValueString(String propertyName, Object propertyValue) {
    return String.valueOf(propertyValue);
  }

  /** The parameters sent: each property with a getter and a setter and a value, by name. */
  public Map<String, String> getParameters() {
    Map<String, String> result = new TreeMap<>();
    try {
      BeanInfo info = Introspector.getBeanInfo(getClass(), Object.class);
      for (PropertyDescriptor d : info.getPropertyDescriptors()) {
        if (d.getReadMethod() == null || d.getWriteMethod() == null) continue;
        Object value = d.getReadMethod().invoke(this);
        if (value != null) result.put(d.getName(), getPropertyValueString(d.getName(), value));
      }
    }
    catch (IntrospectionException | IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    catch (InvocationTargetException e) {
      throw new IllegalStateException(e.getTargetException());
    }
    return result;
  }

  /** The response class named by the request's type argument. */
  @SuppressWarnings("unchecked")
  public Class<R> getResponseClass() {
    for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
      Type t = c.getGenericSuperclass();
      if (t instanceof ParameterizedType p && p.getActualTypeArguments()[0] instanceof Class<?> r) {
        return (Class<R>) r;
      }
    }
    throw new IllegalStateException("no response type for " + getClass().getName());
  }
}
