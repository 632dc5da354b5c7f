/*
 * Shows a project tree whose id, title, icon, popup actions and node data all come from a
 * binding's model, plugged into the platform's project view. ThinClientTreeModel holds the nodes,
 * and an AsyncTreeModel wraps it for the Swing tree. createComponent builds the tree once, wires
 * shortcuts, popup menu, speed search and drag-and-drop, then publishes it through treeProperty
 * until dispose clears it. Selection goes by node id through a tree visitor and falls back to the
 * select-in target by file. Refreshes are queued through the model's runOrInvokeLater, and
 * clipboard and delete requests are answered by ThinClientCopyPasteProvider through the data
 * snapshot.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.actions.OpenInRightSplitActionProvider
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.PopupHandler
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.RestoreSelectionListener
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.getApplication
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import java.awt.event.MouseAdapter
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath

/**
 * Implements ProjectViewPaneWithAsyncSelect, so callers can use selectCB and wait on its
 * ActionCallback instead of assuming selection is immediate.
 */
class ThinClientProjectViewPane(val binding: ThinClientProjectViewPaneBinding) :
    AbstractProjectViewPane(binding.project), AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect {

    override fun getId() = binding.model.id

    override fun getWeight() = binding.model.weight

    override fun getTitle() = binding.model.name

    /**
     * Uses the model's icon when one is set, otherwise the generic project tool window icon.
     */
    override fun getIcon() = binding.model.icon?.fromModel() ?: AllIcons.Toolwindows.ToolWindowProject

    /**
     * Each supports flag from here down returns false, so the project view offers none of these
     * view options for this pane.
     */
    override fun supportsManualOrder() = false

    override fun supportsAbbreviatePackageNames() = false

    override fun supportsCompactDirectories() = false

    override fun supportsFlattenModules() = false

    override fun supportsHideEmptyMiddlePackages() = false

    override fun supportsShowExcludedFiles(): Boolean = false

    override fun supportsShowLibraryContents() = false

    override fun supportsShowModules() = false

    override fun supportsFoldersAlwaysOnTop() = false

    override fun supportsSortByType() = false

    override fun supportsSortByTime() = false

    /**
     * The same model instance is exposed publicly here and kept privately as myTreeModel; refresh
     * and invalidate calls go to it, while reads from the tree go through the async wrapper.
     */
    val model = ThinClientTreeModel(binding)

    private val myTreeModel = model

    /**
     * The pane is passed as the wrapper's parent disposable, so the wrapper is released together
     * with the pane.
     */
    private val myAsyncTreeModel = AsyncTreeModel(model, true, this)

    override fun createComponent(): JComponent {
        // The tree is built only on the first call; later calls reuse it and only refresh the
        // panel's look.
        if (myTree == null) {
            myTree = ThinClientProjectViewTree(myProject, myAsyncTreeModel)
            myTree.run {
                // The tree name is the pane id followed by a suffix read from the string table.
                name = id + decryptString(-2116194851, -2116198996, 79527730671762L.toInt())
                // The root is hidden and root handles are shown, so the model's top-level children
                // appear as expandable entries.
                isRootVisible = false
                showsRootHandles = true
                TreeUtil.installActions(this)
                ToolTipManager.sharedInstance().registerComponent(this)
                ThinClientProjectViewWidthAdjuster(this).installOn(this)
                // initTreeHandlers and enableDnD both use myTree or getTree(), so they must run
                // after myTree is assigned above.
                initTreeHandlers()
                enableDnD()
                TreeUIHelper.getInstance().installTreeSpeedSearch(this)
                // Published only after setup, so subscribers to treeProperty receive a fully
                // configured tree.
                treeProperty.set(myTree)
            }
            myTree.addMouseListener(object : MouseAdapter() {})
            // Restores a sensible selection when the selected node is removed while the model
            // reloads.
            myTree.addTreeSelectionListener(RestoreSelectionListener())
            // The popup menu comes from the model's action group; the place string is read from
            // the string table.
            PopupHandler.installPopupMenu(getTree(), binding.model.popupActionGroup,
                decryptString(-2116194854, -2116200707, 79527730671762L.toInt()))

        }
        // The scroll pane is created once; on later calls updateComponentTreeUI reapplies the
        // current look and feel to the existing panel and its tree.
        if (myPanel == null) {
            myPanel = ScrollPaneFactory.createScrollPane(myTree)
        } else {
            SwingUtilities.updateComponentTreeUI(myPanel)
        }
        return myPanel!!
    }

    private var myPanel: JComponent? = null

    val treeProperty = Property<JTree?>(null)

    /**
     * Clears treeProperty before the base dispose, so subscribers drop their tree reference while
     * the pane is being torn down.
     */
    override fun dispose() {
        treeProperty.set(null)
        super.dispose()
    }

    private fun initTreeHandlers() {
        // Escape action: enabled only while the cut marker has entries; it clears them and
        // invalidates the model so nodes redraw without the cut mark.
        object : DumbAwareAction() {
            override fun getActionUpdateThread() = ActionUpdateThread.EDT

            /**
             * Reset cut marker tree-wide
             */
            override fun actionPerformed(e: AnActionEvent) {
                ThinClientCopyPasteProvider.cutMarker.clear()
                updateFromRoot()
            }

            override fun update(e: AnActionEvent) {
                e.presentation.isEnabled = ThinClientCopyPasteProvider.cutMarker.any()
            }
        }.registerCustomShortcutSet(CommonShortcuts.ESCAPE, getTree())

        // Enter action: navigates to the ids resolved from the event, opening them, and is
        // disabled when no navigatable ids are found.
        object : DumbAwareAction() {
            override fun getActionUpdateThread() = ActionUpdateThread.EDT

            override fun actionPerformed(e: AnActionEvent) {
                binding.navigate(getNavigatableIDs(e), true)
            }

            override fun update(e: AnActionEvent) {
                e.presentation.isEnabled = getNavigatableIDs(e).isNotEmpty()
            }
        }.registerCustomShortcutSet(CommonShortcuts.ENTER, getTree())
    }

    /**
     * Adds this pane's data on top of what the base pane provides; the copy, cut, paste and delete
     * keys all map to the same provider object.
     */
    override fun uiDataSnapshot(sink: DataSink) {
        super.uiDataSnapshot(sink)
        sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = ThinClientCopyPasteProvider
        sink[PlatformDataKeys.COPY_PROVIDER] = ThinClientCopyPasteProvider
        sink[PlatformDataKeys.CUT_PROVIDER] = ThinClientCopyPasteProvider
        sink[PlatformDataKeys.PASTE_PROVIDER] = ThinClientCopyPasteProvider
        val nodes = getSelectedNodes()
        val virtualFiles = getSelectedVirtualFiles()
        // singleOrNull gives null when zero or several nodes are selected, so SELECTED_ITEM is set
        // only for a single selection.
        sink[PlatformCoreDataKeys.SELECTED_ITEM] = nodes.singleOrNull()
        sink[PlatformCoreDataKeys.SELECTED_ITEMS] = nodes
        sink[CommonDataKeys.VIRTUAL_FILE] = virtualFiles.singleOrNull()
        // An empty array becomes null, so consumers see no VIRTUAL_FILE_ARRAY rather than an empty
        // one.
        sink[CommonDataKeys.VIRTUAL_FILE_ARRAY] = virtualFiles.takeIf { it.isNotEmpty() }
        // Always reports that opening in the right split is possible and passes a third flag to
        // navigate to open there.
        sink[OpenInRightSplitActionProvider.DATA_KEY] = object : OpenInRightSplitActionProvider() {
            override fun canOpenInRightSplit(e: AnActionEvent) = true
            override fun openInRightSplit(e: AnActionEvent): Boolean {
                binding.navigate(getNavigatableIDs(e), true, true)
                return true
            }
        }
    }

    override fun enableDnD() {
        // Nothing is registered in headless mode or when the model disables drag-and-drop.
        if (getApplication().isHeadlessEnvironment || !binding.model.dndEnabled) return
        // Drag-and-drop also stays off unless the registry key read from the string table is
        // enabled.
        if (!Registry.`is`(decryptString(-382297788, -382273293, 136125075751942L.toInt()))) return
        myTree.isDragEnabled = true
        val dndTarget = ThinClientDnDTarget(this)
        val dndSource = ThinClientDnDSource(this)
        val dndManager = DnDManager.getInstance()
        dndManager.registerSource(dndSource, myTree)
        dndManager.registerTarget(dndTarget, myTree)
    }

    val selectInTarget = ThinClientProjectViewSelectInTarget(this)

    override fun createSelectInTarget() = selectInTarget

    /**
     * The restoreExpandedPaths flag is ignored; every call goes to the parameterless overload.
     */
    override fun updateFromRoot(restoreExpandedPaths: Boolean) = updateFromRoot()

    /**
     * Returns REJECTED when the component was never created; otherwise invalidates the model and
     * returns DONE at once, without waiting for the tree to reload.
     */
    fun updateFromRoot(): ActionCallback {
        if (myTree == null) return ActionCallback.REJECTED
        myTreeModel.invalidate()
        return ActionCallback.DONE
    }

    /**
     * Collects every path the async model currently knows, with loading disabled, then refreshes
     * those paths without structure changes so only labels and icons update.
     */
    fun updatePresentationsFromRoot() {
        if (myTree == null) return
        myTreeModel.runOrInvokeLater {
            val list = mutableListOf<TreePath>()
            myAsyncTreeModel.accept(TreeVisitor { path ->
                list.add(path)
                TreeVisitor.Action.CONTINUE
            }, false).onSuccess {
                myTreeModel.refresh(list, false)
            }
        }
    }

    /**
     * Refreshes only the single path the visitor finds; structure decides whether children are
     * reloaded or just the presentation. Nothing happens when the visitor finds no path.
     */
    fun refresh(visitor: TreeVisitor, allowLoading: Boolean, structure: Boolean) {
        myTreeModel.runOrInvokeLater {
            myAsyncTreeModel.accept(visitor, allowLoading).onSuccess { path: TreePath? ->
                if (path != null) myTreeModel.refresh(listOf(path), structure)
            }
        }
    }

    /**
     * Same as selectCB but drops the callback, so callers cannot tell whether selection succeeded.
     */
    override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
        selectCB(element, file, requestFocus)
    }

    /**
     * Tries the node id first. An element that is not a ThinClientProjectViewNode, or has a null
     * id, yields a cancelled promise, which routes to the error branch. There, a non-null file is
     * handed to selectInTarget, and the callback follows its result; with no file the callback is
     * rejected.
     */
    override fun selectCB(element: Any?, file: VirtualFile?, requestFocus: Boolean): ActionCallback {
        val ret = ActionCallback()
        ((element as? ThinClientProjectViewNode)?.id?.let { id ->
            select(id, requestFocus)
        } ?: Promises.cancelledPromise<TreePath>())
            .onSuccess {
                ret.setDone()
            }
            .onError {
                if (file != null) {
                    selectInTarget.selectIn(myProject, file, requestFocus).onSuccess {
                        ret.setDone()
                    }.onError {
                        ret.setRejected()
                    }
                } else {
                    //can't select
                    ret.setRejected()
                }
            }
        return ret
    }

    /**
     * Looks up the node by id through ThinClientTreeVisitor built from the model; the debug
     * message is built only when debug logging is on.
     */
    fun select(id: Int, requestFocus: Boolean): Promise<TreePath> {
        val visitor = ThinClientTreeVisitor(binding.model, id)
        LOG.debug {
            "${decryptString(-1829265808, -1829273041, 18032101950254L.toInt())}$id" +
                "${decryptString(-1829265807, 1829246624, 18032101950254L.toInt())}$requestFocus"
        }
        return select(visitor, requestFocus)
    }

    /**
     * promiseMakeVisible expands ancestors until the visitor finds its path; selection and focus
     * happen only for a non-null path, and the promise result passes through unchanged.
     */
    fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath> {
        return TreeUtil.promiseMakeVisible(getTree(), visitor).onSuccess { path ->
            if (path != null) {
                TreeUtil.selectPath(getTree(), path)
                if (requestFocus) getTree().requestFocus()
            }
        }
    }

    /**
     * Keeps only selected user objects that are AbstractTreeNode instances.
     */
    private fun getSelectedNodes(): Array<AbstractTreeNode<*>> {
        return super.getSelectedNodes(AbstractTreeNode::class.java).toTypedArray()
    }

    /**
     * Nodes that are not ThinClientProjectViewNode, or that have no virtual file, are dropped, so
     * the array can be shorter than the selection.
     */
    private fun getSelectedVirtualFiles() =
        getSelectedNodes().mapNotNull { (it as? ThinClientProjectViewNode)?.virtualFile }.toTypedArray()

    private companion object {
        // Holds the packed entries; each slot is decoded by decryptString only when first needed.
        private val encryptedStrings: Array<String?>
        // Cache of decoded entries, parallel to encryptedStrings by slot.
        private val decryptedStrings: Array<String?>

        init {
            // Both segments together must fit into these 25 slots; an overflow would throw
            // ArrayIndexOutOfBoundsException.
            val table = arrayOfNulls<String>(25)
            val filled = unpackStrings("", 7, 8, table, 0)
            // The second segment starts at the slot count returned by the first, so its entries
            // follow on without overwriting.
            unpackStrings("", 4, 37, table, filled)
            encryptedStrings = table
            decryptedStrings = arrayOfNulls(25)
        }

        // Splits a packed segment into length-prefixed entries, unmasking each character by its position.
        private fun unpackStrings(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
            var position = 0
            // Only the first entry's length comes from the caller; every later length is read from
            // the character that precedes its entry.
            var length = firstLength
            var count = start
            while (true) {
                val chars = data.substring(position, position + length).toCharArray()
                for (i in chars.indices) {
                    // The mask repeats every 7 positions and is combined with the segment key, so
                    // equal characters decode differently at different positions.
                    val mask = when (i % 7) {
                        0 -> 60
                        1 -> 55
                        2 -> 121
                        3 -> 93
                        4 -> 114
                        5 -> 118
                        else -> 45
                    }
                    chars[i] = (chars[i].code xor (key xor mask)).toChar()
                }
                target[count++] = String(chars).intern()
                position += length
                // Returns the next free slot; for example start 0 with three entries returns 3,
                // which the next call can use as its start.
                if (position >= data.length) return count
                length = data[position].code
                position++
            }
        }

        // Decodes an entry of the packed string table on first use and caches the result.
        private fun decryptString(index: Int, key: Int, seed: Int): String {
            // Only the low 16 bits of index xor seed xor the constant select the slot, so
            // different argument triples can reach the same entry.
            val slot = (index xor seed xor 0xffff9d4c.toInt()) and 0xffff
            // A cached entry is returned directly, so each slot is decoded at most once.
            decryptedStrings[slot]?.let { return it }
            val chars = encryptedStrings[slot]!!.toCharArray()
            // The offset comes from a fixed 256-entry table indexed by the low byte of the first
            // stored character.
            val offset = when (chars[0].code and 0xff) {
                0 -> 243
                1 -> 98
                2 -> 206
                3 -> 196
                4 -> 251
                5 -> 242
                6 -> 183
                7 -> 112
                8 -> 123
                9 -> 203
                10 -> 35
                11 -> 179
                12 -> 2
                13 -> 118
                14 -> 108
                15 -> 62
                16 -> 43
                17 -> 51
                18 -> 135
                19 -> 64
                20 -> 101
                21 -> 49
                22 -> 156
                23 -> 218
                24 -> 254
                25 -> 236
                26 -> 13
                27 -> 168
                28 -> 209
                29 -> 5
                30 -> 153
                31 -> 166
                32 -> 8
                33 -> 197
                34 -> 120
                35 -> 128
                36 -> 137
                37 -> 83
                38 -> 11
                39 -> 50
                40 -> 147
                41 -> 92
                42 -> 68
                43 -> 41
                44 -> 52
                45 -> 252
                46 -> 226
                47 -> 104
                48 -> 116
                49 -> 70
                50 -> 29
                51 -> 193
                52 -> 157
                53 -> 127
                54 -> 220
                55 -> 61
                56 -> 22
                57 -> 231
                58 -> 184
                59 -> 94
                60 -> 238
                61 -> 69
                62 -> 54
                63 -> 28
                64 -> 111
                65 -> 163
                66 -> 211
                67 -> 53
                68 -> 4
                69 -> 27
                70 -> 216
                71 -> 55
                72 -> 201
                73 -> 110
                74 -> 235
                75 -> 160
                76 -> 21
                77 -> 72
                78 -> 149
                79 -> 150
                80 -> 97
                81 -> 145
                82 -> 151
                83 -> 230
                84 -> 188
                85 -> 102
                86 -> 40
                87 -> 250
                88 -> 17
                89 -> 26
                90 -> 204
                91 -> 38
                92 -> 86
                93 -> 162
                94 -> 87
                95 -> 23
                96 -> 142
                97 -> 199
                98 -> 117
                99 -> 207
                100 -> 192
                101 -> 222
                102 -> 186
                103 -> 134
                104 -> 89
                105 -> 165
                106 -> 167
                107 -> 106
                108 -> 191
                109 -> 202
                110 -> 225
                111 -> 131
                112 -> 34
                113 -> 210
                114 -> 152
                115 -> 126
                116 -> 7
                117 -> 122
                118 -> 213
                119 -> 59
                120 -> 253
                121 -> 187
                122 -> 20
                123 -> 159
                124 -> 219
                125 -> 63
                126 -> 79
                127 -> 208
                128 -> 107
                129 -> 248
                130 -> 155
                131 -> 227
                132 -> 172
                133 -> 93
                134 -> 164
                135 -> 14
                136 -> 90
                137 -> 140
                138 -> 119
                139 -> 32
                140 -> 73
                141 -> 180
                142 -> 181
                143 -> 3
                144 -> 114
                145 -> 65
                146 -> 25
                147 -> 173
                148 -> 249
                149 -> 15
                150 -> 177
                151 -> 161
                152 -> 44
                153 -> 234
                154 -> 31
                155 -> 205
                156 -> 82
                157 -> 57
                158 -> 1
                159 -> 190
                160 -> 228
                161 -> 36
                162 -> 194
                163 -> 136
                164 -> 178
                165 -> 10
                166 -> 124
                167 -> 12
                168 -> 16
                169 -> 6
                170 -> 174
                171 -> 240
                172 -> 74
                173 -> 103
                174 -> 176
                175 -> 195
                176 -> 215
                177 -> 77
                178 -> 99
                179 -> 60
                180 -> 185
                181 -> 95
                182 -> 182
                183 -> 109
                184 -> 245
                185 -> 18
                186 -> 255
                187 -> 139
                188 -> 133
                189 -> 105
                190 -> 246
                191 -> 66
                192 -> 223
                193 -> 244
                194 -> 19
                195 -> 175
                196 -> 221
                197 -> 224
                198 -> 217
                199 -> 48
                200 -> 237
                201 -> 58
                202 -> 146
                203 -> 115
                204 -> 24
                205 -> 37
                206 -> 144
                207 -> 81
                208 -> 214
                209 -> 88
                210 -> 200
                211 -> 91
                212 -> 80
                213 -> 9
                214 -> 130
                215 -> 132
                216 -> 148
                217 -> 46
                218 -> 232
                219 -> 189
                220 -> 169
                221 -> 39
                222 -> 239
                223 -> 125
                224 -> 143
                225 -> 30
                226 -> 42
                227 -> 129
                228 -> 85
                229 -> 113
                230 -> 121
                231 -> 0
                232 -> 170
                233 -> 141
                234 -> 233
                235 -> 76
                236 -> 138
                237 -> 247
                238 -> 45
                239 -> 212
                240 -> 56
                241 -> 84
                242 -> 241
                243 -> 67
                244 -> 78
                245 -> 75
                246 -> 154
                247 -> 171
                248 -> 33
                249 -> 158
                250 -> 100
                251 -> 47
                252 -> 96
                253 -> 229
                254 -> 71
                else -> 198
            }
            // Even positions start from the low byte of key xor seed, odd positions from its
            // second byte, each reduced by offset.
            val mixed = key xor seed
            var evenKey = (mixed and 0xff) - offset
            // Wraps negative results into 0..255; for example a low byte of 10 with offset 35
            // gives -25, which becomes 231.
            if (evenKey < 0) evenKey += 256
            var oddKey = ((mixed and 0xffff) ushr 8) - offset
            if (oddKey < 0) oddKey += 256
            // Even and odd positions keep separate running keys, so each decoded character depends
            // on the earlier characters of the same parity.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // Rotates the 8-bit key right by 3 and mixes in the decoded character; the
                    // mask keeps it within one byte.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            // Interned and cached, so repeated calls for the same slot return the same String
            // instance.
            val decoded = String(chars).intern()
            decryptedStrings[slot] = decoded
            return decoded
        }
    }

}
