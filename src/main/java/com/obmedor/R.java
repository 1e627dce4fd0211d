package com.obmedor;

public final class R
{
  public static final class attr
  {
    public static final int vector = 2130969097;
  }

  public static final class string
  {
    public static final int app_name = 2131623980;
  }

  public static final class styleable
  {
    public static final int[] RichPathView = { 2130969097 };
    public static final int RichPathView_vector = 0;

  }
}
