// Stand-in for the absent IDE host: the icons callers name, each loaded by its path (no image behind it).
package icons;

import com.intellij.openapi.util.IconLoader;
import javax.swing.Icon;

public final class CidrLangIcons {
  public static final Icon AssocFile = IconLoader.getIcon("/icons/cidr/assocFile.svg", CidrLangIcons.class);
  public static final Icon CodeAssistantClass = IconLoader.getIcon("/icons/cidr/codeAssistantClass.svg", CidrLangIcons.class);
  public static final Icon CodeAssistantClassExtension = IconLoader.getIcon("/icons/cidr/codeAssistantClassExtension.svg", CidrLangIcons.class);
  public static final Icon CodeAssistantEnum = IconLoader.getIcon("/icons/cidr/codeAssistantEnum.svg", CidrLangIcons.class);
  public static final Icon CodeAssistantEnumConst = IconLoader.getIcon("/icons/cidr/codeAssistantEnumConst.svg", CidrLangIcons.class);
  public static final Icon CodeAssistantField = IconLoader.getIcon("/icons/cidr/codeAssistantField.svg", CidrLangIcons.class);
  public static final Icon CodeAssistantFunction = IconLoader.getIcon("/icons/cidr/codeAssistantFunction.svg", CidrLangIcons.class);
  public static final Icon CodeAssistantFunctionInvocation = IconLoader.getIcon("/icons/cidr/codeAssistantFunctionInvocation.svg", CidrLangIcons.class);
  public static final Icon CodeAssistantGlobal = IconLoader.getIcon("/icons/cidr/codeAssistantGlobal.svg", CidrLangIcons.class);
  public static final Icon CodeAssistantLocal = IconLoader.getIcon("/icons/cidr/codeAssistantLocal.svg", CidrLangIcons.class);
  public static final Icon CodeAssistantMacro = IconLoader.getIcon("/icons/cidr/codeAssistantMacro.svg", CidrLangIcons.class);
  public static final Icon CodeAssistantNamespace = IconLoader.getIcon("/icons/cidr/codeAssistantNamespace.svg", CidrLangIcons.class);
  public static final Icon CodeAssistantOperator = IconLoader.getIcon("/icons/cidr/codeAssistantOperator.svg", CidrLangIcons.class);
  public static final Icon CodeAssistantParameter = IconLoader.getIcon("/icons/cidr/codeAssistantParameter.svg", CidrLangIcons.class);
  public static final Icon CodeAssistantStruct = IconLoader.getIcon("/icons/cidr/codeAssistantStruct.svg", CidrLangIcons.class);
  public static final Icon CodeAssistantType = IconLoader.getIcon("/icons/cidr/codeAssistantType.svg", CidrLangIcons.class);
  public static final Icon CodeAssistantUnion = IconLoader.getIcon("/icons/cidr/codeAssistantUnion.svg", CidrLangIcons.class);
  public static final class FileTypes {
    public static final Icon Cpp = IconLoader.getIcon("/icons/cidr/fileTypes/cpp.svg", CidrLangIcons.class);
    public static final Icon H = IconLoader.getIcon("/icons/cidr/fileTypes/h.svg", CidrLangIcons.class);
  }
}
