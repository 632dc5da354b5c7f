// Stand-in for the absent IDE host: the CMake language's parsed form: a file of commands `name(arguments)`, each argument
// with its source text (quoted and bracket arguments keep their quotes/brackets; `#` and `#[[…]]` comments are skipped).
// Each element knows its text range; function()/endfunction() and macro()/endmacro() blocks are routines holding their
// commands; an argument holds its literal text and `${NAME}` variables (a quoted one: one literal between QUOTE leaves).
package com.jetbrains.cmake.psi

import com.intellij.lang.ASTNode
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.SmartPsiElementPointer
import com.jetbrains.cmake.CMakeListsFileType
import com.intellij.psi.tree.IElementType

class CMakeFile(name: String, text: String, virtualFile: VirtualFile? = null, private val fileProject: Project? = null) : PsiFile(name, text) {
  private val file = virtualFile

  override fun getProject(): Project? = fileProject ?: super.getProject()

  private var content: String = text

  var commands: List<CMakeCommand> = CMakeElementFactory.parseCommands(text, this)
    private set

  private var topLevel: List<PsiElement>? = null

  override fun getVirtualFile(): VirtualFile? = file

  override fun getText(): String = content

  override fun getFileType(): FileType = CMakeListsFileType

  /** Changes the file's text (and its document's): the commands are parsed again. */
  internal fun replaceText(newText: String) {
    content = newText
    commands = CMakeElementFactory.parseCommands(newText, this)
    topLevel = null
    file?.let { FileDocumentManager.getInstance().getDocument(it) }?.takeIf { it.text != newText }?.setText(newText)
  }

  /** Adds a command on a line of its own at the end of the file; gives the command as the file now holds it. */
  override fun add(element: PsiElement): PsiElement {
    require(element is CMakeCommand) { "only commands are added to a CMake file" }
    val prefix = if (content.isEmpty() || content.endsWith("\n")) content else content + "\n"
    replaceText(prefix + element.text + "\n")
    return commands.last()
  }

  override fun isValid(): Boolean = file == null || file.isValid

  override fun getChildren(): Array<PsiElement> =
    ((topLevel ?: CMakeElementFactory.nestRoutines(commands, this).also { topLevel = it }) + listOfNotNull(syntaxError())).toTypedArray()

  /** A command whose argument list is not closed before the end of the text, as a syntax error. */
  private fun syntaxError(): PsiElement? = commands.lastOrNull()?.takeIf { !it.text.trimEnd().endsWith(")") }?.let { command ->
    object : com.intellij.psi.PsiErrorElement {
      override fun getParent(): PsiElement = this@CMakeFile
      override fun getTextRange(): TextRange = command.textRange
      override fun getErrorDescription(): String = "')' expected"
    }
  }

  override fun getTextRange(): TextRange = TextRange(0, text.length)
}

class CMakeCommand(val name: String, private val arguments: List<CMakeArgument>, private val parent: PsiElement,
                   private val startOffset: Int = 0, private val endOffset: Int = 0, private val index: Int = 0) : PsiElement {
  internal var owner: PsiElement? = null

  override fun getContainingFile(): PsiFile? = parent as? PsiFile

  val project: Project get() = containingFile?.project ?: com.intellij.openapi.project.ProjectManager.getInstance().defaultProject

  /** Whether the file still holds this command (as the same command at the same place). */
  val isValid: Boolean get() = (parent as? CMakeFile)?.let { current() != null } ?: true

  override fun getText(): String = (parent as? PsiFile)?.text?.substring(startOffset, endOffset) ?: name + "()"

  override fun getTextOffset(): Int = startOffset

  private fun current(): CMakeCommand? =
    (parent as? CMakeFile)?.commands?.getOrNull(index)?.takeIf { it.name == name && it.startOffset == startOffset }

  /** Adds an argument after the command's last one: after a space, or on a new line (indented as the last argument when it starts
   *  its line, else one step under the command). */
  fun appendArgument(text: String, newLine: Boolean) {
    val file = parent as? CMakeFile ?: throw UnsupportedOperationException("the command is in no CMake file")
    val command = file.commands.getOrNull(index)?.takeIf { it.name == name } ?: throw IllegalStateException("the command is gone")
    val content = file.text
    val at = command.arguments.lastOrNull()?.textRange?.endOffset ?: content.indexOf('(', command.startOffset) + 1
    val lineStart = content.lastIndexOf('\n', command.startOffset - 1) + 1
    val indent = content.substring(lineStart, command.startOffset).takeWhile { it == ' ' || it == '\t' }
    val last = command.arguments.lastOrNull()?.textRange?.startOffset
    val lastLine = last?.let { content.substring(content.lastIndexOf('\n', it - 1) + 1, it) }
    val argumentIndent = if (lastLine != null && lastLine.isBlank()) lastLine else "$indent    "
    val separator = if (newLine) "\n" + argumentIndent else if (command.arguments.isEmpty()) "" else " "
    file.replaceText(content.substring(0, at) + separator + text + content.substring(at))
  }

  /** A pointer that finds the command again in its file's current commands. */
  fun createPointer(): SmartPsiElementPointer<CMakeCommand> = object : SmartPsiElementPointer<CMakeCommand> {
    override fun getElement(): CMakeCommand? =
      (parent as? CMakeFile)?.commands?.getOrNull(index)?.takeIf { it.name == name } ?: this@CMakeCommand.takeIf { parent !is CMakeFile }
    override fun getVirtualFile(): VirtualFile? = (parent as? PsiFile)?.virtualFile
  }

  init {
    arguments.forEach { it.owner = this }
  }

  val cMakeArgumentList: List<CMakeArgument>? get() = arguments

  override fun getParent(): PsiElement = owner ?: parent

  /** The parentheses and arguments, with a white-space leaf for the text between two arguments. */
  override fun getChildren(): Array<PsiElement> = childElements

  private val childElements: Array<PsiElement> by lazy {
    val children = ArrayList<PsiElement>()
    children.add(CMakeLeaf(CMakeElementTypes.LPAR, "(", this, startOffset + name.length))
    arguments.forEachIndexed { index, argument ->
      if (index > 0) children.add(CMakeLeaf(CMakeElementTypes.WHITE_SPACE, " ", this, arguments[index - 1].textRange.endOffset))
      children.add(argument)
    }
    children.add(CMakeLeaf(CMakeElementTypes.RPAR, ")", this, maxOf(endOffset - 1, 0)))
    children.toTypedArray()
  }

  override fun getTextRange(): TextRange = TextRange(startOffset, endOffset)
}

class CMakeArgument(private val source: String, private val startOffset: Int = 0) : PsiElement {
  internal var owner: PsiElement? = null

  override fun getText(): String = source

  /** The argument's value without its quotes. */
  val cMakeLiteral: CMakeLiteral? get() = CMakeLiteral(source.removeSurrounding("\""))

  override fun getParent(): PsiElement? = owner

  override fun getTextRange(): TextRange = TextRange(startOffset, startOffset + source.length)

  /** The literal text (between QUOTE leaves when quoted); none for a bracket argument. */
  override fun getChildren(): Array<PsiElement> = childElements

  private val childElements: Array<PsiElement> by lazy {
    val quoted = source.length >= 2 && source.startsWith("\"") && source.endsWith("\"")
    if (source.startsWith("[")) return@lazy emptyArray()
    if (!quoted) {   // literal pieces between the `${NAME}` variables
      val pieces = ArrayList<PsiElement>()
      var from = 0
      for (match in VARIABLE.findAll(source)) {
        if (match.range.first > from) pieces.add(CMakeLiteral(source.substring(from, match.range.first), this, startOffset + from))
        pieces.add(CMakeVariableName(match.groupValues[1], this, startOffset + match.range.first))
        from = match.range.last + 1
      }
      if (from < source.length) pieces.add(CMakeLiteral(source.substring(from), this, startOffset + from))
      return@lazy pieces.toTypedArray<PsiElement>()
    }
    val end = startOffset + source.length - 1
    val children = ArrayList<PsiElement>()
    children.add(CMakeLeaf(CMakeElementTypes.QUOTE, "\"", this, startOffset))
    if (source.length > 2) children.add(CMakeLiteral(source.substring(1, source.length - 1), this, startOffset + 1))
    children.add(CMakeLeaf(CMakeElementTypes.QUOTE, "\"", this, end))
    children.toTypedArray<PsiElement>()
  }
}

/** A literal argument of a command; in the tree, the `${NAME}` variables it names are its children. */
class CMakeLiteral(private val value: String, private val parent: PsiElement? = null, private val startOffset: Int = 0) : PsiElement {
  override fun getText(): String = value

  override fun getParent(): PsiElement? = parent

  override fun getTextRange(): TextRange = TextRange(startOffset, startOffset + value.length)

  override fun getNode(): ASTNode = ASTNode { CMakeElementTypes.LITERAL }

  override fun getChildren(): Array<PsiElement> = childElements

  private val childElements: Array<PsiElement> by lazy {
    VARIABLE.findAll(value).map { CMakeVariableName(it.groupValues[1], this, startOffset + it.range.first) }
      .toList().toTypedArray<PsiElement>()
  }
}

private val VARIABLE = Regex("""\$\{([^${'$'}{}]+)}""")

/** A `${NAME}` variable reference; [variableName] is the name inside the braces. */
class CMakeVariableName(name: String, private val parent: PsiElement, private val startOffset: Int) : PsiElement {
  val variableName: PsiElement = CMakeLeaf(CMakeElementTypes.LITERAL, name, this, startOffset + 2)

  override fun getText(): String = "${'$'}{" + variableName.text + "}"

  override fun getParent(): PsiElement = parent

  override fun getTextRange(): TextRange = TextRange(startOffset, startOffset + text.length)

  override fun getChildren(): Array<PsiElement> = arrayOf(variableName)
}

/** A token of the tree (a quote, white space, a name). */
class CMakeLeaf(private val type: IElementType, private val value: String, private val parent: PsiElement, private val startOffset: Int) : PsiElement {
  override fun getText(): String = value

  override fun getParent(): PsiElement = parent

  override fun getNode(): ASTNode = ASTNode { type }

  override fun getTextRange(): TextRange = TextRange(startOffset, startOffset + value.length)
}

class CMakeCommandArguments(val cMakeArgumentList: List<CMakeArgument>)

/** A function or macro block: its opening command, the commands in it and its closing command. */
interface CMakeRoutine : PsiElement {
  val cMakeCommandArguments: CMakeCommandArguments?
}

abstract class CMakeRoutineBlock(private val start: CMakeCommand, internal val body: MutableList<PsiElement>, private val parent: PsiElement) : CMakeRoutine {
  internal var endOffset: Int = start.textRange.endOffset

  override val cMakeCommandArguments: CMakeCommandArguments? get() = start.cMakeArgumentList?.let { CMakeCommandArguments(it) }

  override fun getParent(): PsiElement = parent

  override fun getChildren(): Array<PsiElement> = (listOf<PsiElement>(start) + body).toTypedArray()

  override fun getTextRange(): TextRange = TextRange(start.textRange.startOffset, endOffset)
}

class CMakeFunctionCommand(start: CMakeCommand, parent: PsiElement) : CMakeRoutineBlock(start, ArrayList(), parent)

class CMakeMacroCommand(start: CMakeCommand, parent: PsiElement) : CMakeRoutineBlock(start, ArrayList(), parent)

object CMakeElementFactory {
  @JvmStatic
  fun createFile(project: Project, text: String): CMakeFile = CMakeFile("CMakeLists.txt", text)

  fun createFile(project: Project, text: String, file: VirtualFile): CMakeFile = CMakeFile(file.name, text, file, project)

  /** A command `name(arg arg …)`, made outside any file the project holds. */
  @JvmStatic
  fun createCommand(project: Project, name: String, arguments: List<String>): CMakeCommand =
    CMakeFile("command.cmake", name + "(" + arguments.joinToString(" ") + ")").commands.single()

  /** The file's top-level elements: commands, with each function/macro block (up to its end command) as one routine. */
  internal fun nestRoutines(commands: List<CMakeCommand>, file: PsiElement): List<PsiElement> {
    val top = ArrayList<PsiElement>()
    val open = ArrayList<CMakeRoutineBlock>()
    for (command in commands) {
      val name = command.name.lowercase()
      val holder: PsiElement = open.lastOrNull() ?: file
      val into = open.lastOrNull()?.body ?: top
      when {
        name == "function" || name == "macro" -> {
          val block = if (name == "function") CMakeFunctionCommand(command, holder) else CMakeMacroCommand(command, holder)
          command.owner = block
          into.add(block)
          open.add(block)
        }
        (name == "endfunction" && open.lastOrNull() is CMakeFunctionCommand) || (name == "endmacro" && open.lastOrNull() is CMakeMacroCommand) -> {
          val block = open.removeAt(open.size - 1)
          command.owner = block
          block.body.add(command)
          block.endOffset = command.textRange.endOffset
        }
        else -> {
          command.owner = holder
          into.add(command)
        }
      }
    }
    return top
  }

  internal fun parseCommands(text: String, parent: PsiElement): List<CMakeCommand> {
    val commands = ArrayList<CMakeCommand>()
    var i = 0
    fun bracketEnd(from: Int): Int {   // from at '[': returns the index after the closing ]=*]
      var j = from + 1
      while (j < text.length && text[j] == '=') j++
      if (j >= text.length || text[j] != '[') return -1
      val close = "]" + "=".repeat(j - from - 1) + "]"
      val end = text.indexOf(close, j + 1)
      return if (end < 0) text.length else end + close.length
    }
    fun skipComment(): Boolean {
      if (text[i] != '#') return false
      val b = if (i + 1 < text.length && text[i + 1] == '[') bracketEnd(i + 1) else -1
      i = if (b > 0) b else text.indexOf('\n', i).let { if (it < 0) text.length else it }
      return true
    }
    while (i < text.length) {
      val c = text[i]
      when {
        c.isWhitespace() -> i++
        skipComment() -> {}
        c.isLetter() || c == '_' -> {
          val start = i
          while (i < text.length && (text[i].isLetterOrDigit() || text[i] == '_')) i++
          val name = text.substring(start, i)
          while (i < text.length && (text[i] == ' ' || text[i] == '\t')) i++
          if (i >= text.length || text[i] != '(') continue
          i++
          val args = ArrayList<CMakeArgument>()
          var depth = 0
          while (i < text.length) {
            val ch = text[i]
            when {
              ch.isWhitespace() -> i++
              skipComment() -> {}
              ch == '(' -> { depth++; i++ }
              ch == ')' -> { i++; if (depth-- == 0) break }
              ch == '"' -> {
                val s = i++
                while (i < text.length && text[i] != '"') i += if (text[i] == '\\') 2 else 1
                i = minOf(i + 1, text.length)
                args.add(CMakeArgument(text.substring(s, i), s))
              }
              ch == '[' && bracketEnd(i) > 0 -> { val s = i; i = bracketEnd(i); args.add(CMakeArgument(text.substring(s, i), s)) }
              else -> {
                val s = i
                while (i < text.length && !text[i].isWhitespace() && text[i] != '(' && text[i] != ')' && text[i] != '#') {
                  when (text[i]) {
                    '"' -> { i++; while (i < text.length && text[i] != '"') i += if (text[i] == '\\') 2 else 1; i++ }
                    '\\' -> i += 2
                    else -> i++
                  }
                }
                args.add(CMakeArgument(text.substring(s, minOf(i, text.length)), s))
              }
            }
          }
          commands.add(CMakeCommand(name, args, parent, start, i, commands.size))
        }
        else -> i++
      }
    }
    return commands
  }
}
