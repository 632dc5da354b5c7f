// Stand-in for the absent IDE host: a frontend request that types a key in an editor.
package com.jetbrains.rdclient.editorActions.cwm

interface FrontendTypeKeyRequestBase
