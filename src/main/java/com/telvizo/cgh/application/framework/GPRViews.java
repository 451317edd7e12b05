/*
 * Deprecated bean holding a view's class name, varname and display name. It is filled either by
 * the three-argument constructor or by the empty constructor followed by the setters.
 */
package com.telvizo.cgh.application.framework;

/**
 * bean for view details
 * 
 * 
 * @deprecated
 */
@Deprecated
public class GPRViews {

    String className;

    String varname;

    String displayName;


    public GPRViews(String className, String varname, String displayName) {
      this.className = className;
      this.varname = varname;
      this.displayName = displayName;
    }

    public GPRViews() {
    }

    public String getClassName() {
      return className;
    }

    /**
     * Writes className even though it is named setClassFile; there is no setClassName.
     */
    public void setClassFile(String className) {
      this.className = className;
    }

    public String getVarname() {
      return varname;
    }

    public void setVarname(String varname) {
      this.varname = varname;
    }

    public String getDisplayName() {
      return displayName;
    }

    public void setDisplayName(String displayName) {
      this.displayName = displayName;
    }
}
