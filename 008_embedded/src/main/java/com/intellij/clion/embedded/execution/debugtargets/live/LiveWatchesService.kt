/*
 * Keeps the project's live-watch settings (sampling interval, watched items and column formats) in
 * one state object that the platform saves to the workspace file. Setters write into that object
 * and advance the inherited modification counter so readers can detect changes. The platform calls
 * getState to save and loadState to restore, and each stored watch item later builds its own
 * tree-table entry from an id and the table.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.openapi.components.PersistentStateComponent
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.Storage
import com.intellij.openapi.components.StoragePathMacros
import com.intellij.openapi.util.SimpleModificationTracker
import com.intellij.util.xmlb.annotations.Attribute
import com.intellij.util.xmlb.annotations.Tag
import com.intellij.util.xmlb.annotations.Text
import com.intellij.util.xmlb.annotations.XCollection
import com.jetbrains.cidr.execution.debugger.memory.Address

@Service(Service.Level.PROJECT)
@com.intellij.openapi.components.State(name = "LiveWatchesService", storages = [Storage(StoragePathMacros.WORKSPACE_FILE)])
class LiveWatchesService : SimpleModificationTracker(), PersistentStateComponent<LiveWatchesService.State> {

  var samplingTimeMs: Int
    get() = getState().samplingTimeMs
    set(value) {
      // The counter advances only on a real change, so setting 500 while it is already 500 leaves
      // it untouched.
      if (getState().samplingTimeMs != value) {
        getState().samplingTimeMs = value
        incModificationCount()
      }
    }

  var expressions: List<LiveItemProducer>
    get() = getState().expressions
    set(value) {
      // List equality compares entries, and the data-class entries compare by field, so a new list
      // with equal items does not bump the counter.
      if (getState().expressions != value) {
        getState().expressions = value
        incModificationCount()
      }
    }

  var columnFormats: List<LiveWatchColumnFormat>
    get() = getState().columnInfo
    set(value) {
      // There is no equality check here, so every assignment bumps the counter, even with an
      // identical list.
      getState().columnInfo = value
      incModificationCount()
    }

  private var state: State = State(
    samplingTimeMs = 500,
    columnInfo = emptyList(),
    expressions = emptyList()
  )

  override fun getState(): State {
    return state
  }

  /**
   * The whole object is swapped in and the modification counter is not advanced.
   */
  override fun loadState(state: State) {
    this.state = state
  }

  @Tag("live-watches")
  data class State(
    @Attribute("sampling-time-ms")
    var samplingTimeMs: Int = 500,
    @XCollection(style = XCollection.Style.v2, propertyElementName = "items", elementTypes = [Expression::class, Register::class, RegisterBigEndian::class])
    var expressions: List<LiveItemProducer> = emptyList(),
    @XCollection(style = XCollection.Style.v2, propertyElementName = "columns", elementName = "column")
    var columnInfo: List<LiveWatchColumnFormat> = emptyList()
  )

  interface LiveItemProducer {
    fun newLiveItem(exprId: Int, liveWatchesTreeTable: LiveWatchesTreeTable): LiveWatchesItem
  }

  @Tag("expr")
  data class Expression(
    @Text
    val expression: String = "",
    @Attribute
    var format: LiveWatchesFormat = LiveWatchesFormat.DEFAULT
  ) : LiveItemProducer {
    override fun newLiveItem(exprId: Int, liveWatchesTreeTable: LiveWatchesTreeTable): LiveWatchesItem {
      return LiveWatchesVariable(exprId, expression, format, liveWatchesTreeTable)
    }
  }

  @Tag("reg")
  data class Register(
    @Text
    val expression: String = "",
    @Attribute
    val address: String = "",
    @Attribute
    val description: String = "",
    @Attribute
    val size: Int = 4,
    @Attribute
    var format: LiveWatchesFormat = LiveWatchesFormat.DEFAULT,
  ) : LiveItemProducer {
    override fun newLiveItem(exprId: Int, liveWatchesTreeTable: LiveWatchesTreeTable): LiveWatchesItem {
      // The address is kept as hex text and is parsed each time an item is built.
      return LiveWatchesRegister(exprId, expression, Address.parseHexString(address), size, description, format, liveWatchesTreeTable)
    }
  }

  @Tag("reg-be")
  data class RegisterBigEndian(
    @Text
    val expression: String = "",
    @Attribute
    val address: String = "",
    @Attribute
    val description: String = "",
    @Attribute
    val size: Int = 4,
    @Attribute
    var format: LiveWatchesFormat = LiveWatchesFormat.DEFAULT,
  ) : LiveItemProducer {
    override fun newLiveItem(exprId: Int, liveWatchesTreeTable: LiveWatchesTreeTable): LiveWatchesItem {
      // This matches Register except that it builds the big-endian item variant.
      return LiveWatchesRegisterBigEndian(exprId, expression, Address.parseHexString(address), size, description, format, liveWatchesTreeTable)
    }
  }
}
