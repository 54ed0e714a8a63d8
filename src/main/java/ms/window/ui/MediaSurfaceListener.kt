/*
 * Feeds TextureView surface events into the media window: a new texture is stored, wrapped in a
 * Surface and followed by showLoading, while resizes and destruction go to window view calls.
 */
package ms.window.ui

class MediaSurfaceListener(
		private val window:MediaWindow):android.view.TextureView.SurfaceTextureListener {
			
			override fun onSurfaceTextureAvailable(surfaceTexture:android.graphics.SurfaceTexture,
				width:Int, height:Int) {
				window.surfaceTexture = surfaceTexture
				window.setSurface(android.view.Surface(surfaceTexture))
				window.windowView?.showLoading()
			}
			
			override fun onSurfaceTextureDestroyed(surfaceTexture:android.graphics.SurfaceTexture):Boolean {
				window.windowView?.refreshList()
				// Returning false means the TextureView does not release the surface texture
				// itself.
				return false
			}

			override fun onSurfaceTextureSizeChanged(surfaceTexture:android.graphics.SurfaceTexture,
				width:Int,height:Int) {
				window.windowView?.moveItem(width,height)
			}

			override fun onSurfaceTextureUpdated(surfaceTexture:android.graphics.SurfaceTexture) {}
		}
